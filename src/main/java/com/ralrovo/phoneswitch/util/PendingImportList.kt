/*
 * Rebuilds the groups of saved transfer entries that still await import of calendar, contacts,
 * call log or SMS data. It walks the stored device transfer history and keeps each entry not yet
 * imported whose sendDataMap holds one of those keys. The kept entries are grouped in pauseMap
 * under a date string, and headerList holds each date string once, in first-seen order. Finally it
 * sets mediaPreferences.isImportPending to whether any group was found.
 */
package com.ralrovo.phoneswitch.util

import android.content.Context
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.Prefs
import com.evdadex.share.util.Utils

/**
 * Both collections passed in are cleared first, so afterwards they hold only this run's result.
 */
fun fillPendingImportList(headerList: ArrayList<String>,pauseMap:HashMap<String, ArrayList<TransferFileData>>
                          ,context: Context,mediaPreferences: MediaPreferences) {
    headerList.clear()
    pauseMap.clear()
    val transferDataHistoryList = Prefs.getDeviceTransferInfoList(context)
    // A null or empty history skips the scan and clears the pending flag.
    if (transferDataHistoryList != null && transferDataHistoryList.size > 0) {
        for (transferDataHistory in transferDataHistoryList) {
            val listMap = transferDataHistory.listMap
            if (listMap != null) {
                val keys = listMap.keys
                for (key in keys) {
                    val transferFileDataList =
                        listMap[key]
                    if (transferFileDataList != null) {
                        for (transferFileData in transferFileDataList) {
                            if (!transferFileData.importData) {
                                val sendDataKeys =
                                    transferFileData.sendDataMap.keys
                                // Pending if any not yet imported entry holds calendar, contacts, call logs or SMS data
                                var contains = false
                                for (sendDataKey in sendDataKeys) {
                                    val isOtherData = (sendDataKey.equals("Calendar")
                                            or sendDataKey.equals("Contacts")
                                            ) or sendDataKey.equals("Call Logs")
                                    // String equals here is case sensitive, and the
                                    // non-short-circuit or evaluates every test; only an exact key
                                    // such as SMS matches.
                                    if (sendDataKey.equals("SMS") or isOtherData) {
                                        contains = true
                                    }
                                }
                                if (contains) {
                                    // The key is parsed and formatted back through Utils, and the
                                    // resulting string becomes the group key, so keys that format
                                    // to the same string share one group and one header.
                                    val s = Utils.getStringFromOnlyDate(
                                        Utils.getOnlyDateFromString(key)
                                    )
                                    // The new entry goes first and earlier entries of the same
                                    // group follow, so entries A then B under one date end as [B,
                                    // A].
                                    val transferFileDataArrayList = ArrayList<TransferFileData>()
                                    transferFileDataArrayList.add(transferFileData)
                                    if (pauseMap.containsKey(s)) {
                                        val list: ArrayList<TransferFileData>? =
                                            pauseMap[s]
                                        if (list != null) {
                                            transferFileDataArrayList.addAll(list)
                                        }
                                    } else {
                                        // A header is added only the first time its date string
                                        // appears, so headerList has no duplicates.
                                        headerList.add(s)
                                    }
                                    pauseMap[s] = transferFileDataArrayList
                                }
                            }
                        }
                    }
                }
            }
        }

        // The pending flag is true only when at least one group was built.
        if (pauseMap.size > 0) {
            println("FetchData.loadPendingImportList ooye list aaaa")
            mediaPreferences.isImportPending = true
        } else {
            println("FetchData.loadPendingImportList ooye list bbb")
            mediaPreferences.isImportPending = false
        }
    } else {
        println("FetchData.loadPendingImportList ooye list ccc")
        mediaPreferences.isImportPending = false
    }
}
