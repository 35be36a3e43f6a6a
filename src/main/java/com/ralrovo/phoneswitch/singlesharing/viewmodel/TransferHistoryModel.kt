/*
 * Reads stored transfer records from Prefs on the IO dispatcher and groups their files into
 * sections keyed by a date string. It then posts the grouped map, the section keys and a total
 * file count to LiveData on the main thread. Files within a section and the section keys are both
 * ordered newest first.
 */
package com.ralrovo.phoneswitch.singlesharing.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.Prefs
import com.evdadex.share.util.Utils

import java.text.SimpleDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferHistoryModel : ViewModel() {

    var historyMapLiveData =
        MutableLiveData<HashMap<String, ArrayList<TransferFileData>>>()

    val sectionListLiveData = MutableLiveData<ArrayList<String>>()
    val totalTransfer = MutableLiveData<Int>()

    fun localHistoryList(context: Context) {
        var hashMap = HashMap<String, ArrayList<TransferFileData>>()
        var historySectionList = ArrayList<String>()

        viewModelScope.launch(Dispatchers.IO) {
            var trnasferDataInfoList = Prefs.getDeviceTransferInfoList(context)
            var count = 0
            if (trnasferDataInfoList != null && trnasferDataInfoList.size > 0) {
                trnasferDataInfoList.forEach {
                    it?.listMap?.let { it1 ->
                        var ketset = it1.keys
                        ketset.forEach {
                            var listdata = it1.get(it)
                            if (listdata != null) {

                                // Normalizes each record key through Utils so records that map to
                                // the same key merge into one section; a new key is added to
                                // historySectionList only once.
                                var key = Utils.getStringFromOnlyDate(Utils.getOnlyDateFromString(it))
                                var tempList = ArrayList<TransferFileData>()
                                tempList.addAll(listdata)
                                if (hashMap.containsKey(key)) {
                                    var prelist = hashMap.get(key)
                                    if (prelist != null)
                                        tempList.addAll(prelist)
                                } else {
                                    historySectionList.add(key)
                                }

                                // Re-sorting after a merge keeps the combined list in descending
                                // order of transferDate, so transferDate values 5 and 9 come out
                                // as 9, 5.
                                tempList.sortWith { item, item2 ->
                                    return@sortWith item2.transferDate.compareTo(item.transferDate)
                                }
                                hashMap.put(key, tempList)
                            }
                        }
                    }
                }

                historySectionList.sortWith(
                    StringDateComparator()
                )

                var keylist = hashMap.keys
                keylist.forEach {
                    // Sums the section sizes, so sections of 3 and 2 files give 5; with no stored
                    // records, count stays 0 and an empty map and list are posted.
                    var size = hashMap.get(it)?.size ?: 0
                    count = count + size
                }
            }
            // The values are set on the main thread, and totalTransfer and the map are set before
            // the section list, so a section-list observer can read both.
            withContext(Dispatchers.Main) {
                totalTransfer.value = count
                historyMapLiveData.value = hashMap
                sectionListLiveData.value = historySectionList
                println("TransferHistoryFragment Dispatchers ${sectionListLiveData.value!!.size} ${historyMapLiveData.value.toString()}")
            }
        }
    }


    // Orders "dd-MM-yyyy" date strings newest first.
    class StringDateComparator : Comparator<String> {
        var dateFormat = SimpleDateFormat("dd-MM-yyyy")
        /**
         * Parses both strings and compares rhs against lhs, so the later date sorts first; a
         * string that doesn't match the pattern makes parse throw.
         */
        override fun compare(lhs: String, rhs: String): Int {
            return dateFormat.parse(rhs)
                .compareTo(
                    dateFormat
                        .parse(lhs)
                )
        }
    }
}
