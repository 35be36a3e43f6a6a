/*
 * Shows the categories of one received transfer, picked by the "key" extra, in two lists: those
 * still waiting for import and those already handled. It can also import a chosen category's JSON
 * file into the phone's contacts, calendar, SMS inbox or call log. loadReceivedFilesData reads the
 * saved transfer history from Prefs on an IO thread and fills the two adapter lists on the main
 * thread. The adapter calls back onImportItem, which routes by file path either to a permission
 * check or, for messages, through the default-SMS request and onActivityResult. Each load method
 * parses and inserts on Dispatchers.IO, then on the main thread calls setImportingResult, which
 * clears the category's import flag and saves the history back under the key.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.app.Activity
import android.app.Dialog
import android.Manifest
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.Settings
import android.provider.Telephony
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.transferdatamodel.models.CategoryData
import com.ralrovo.phoneswitch.models.CallLogsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrovo.phoneswitch.ui.adapters.ReceivedFilesdapter
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityReceivedFilesBinding
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.models.CalendarLogsModel
import com.evdadex.share.models.ContactItemModel
import com.evdadex.share.models.ContactsModel
import com.evdadex.share.models.SMS
import com.evdadex.share.models.TransferDataHistory
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.Prefs

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceivedFilesActivity : BaseActivity(), ReceivedFilesdapter.OnImportClickListener {
    /**
     * Categories whose import flag is set, bound to receivedFilesAdapter; the pos passed to
     * setImportingResult is an index into this list.
     */
    var categoryList: ArrayList<CategoryData>? = null
    /**
     * Categories whose import flag is false, bound to receivedFilesAdpterReceived and shown in the
     * received section.
     */
    var categoryListReceived: ArrayList<CategoryData>? = null
    lateinit var receivedFilesAdapter: ReceivedFilesdapter
    lateinit var receivedFilesAdpterReceived: ReceivedFilesdapter
    private var list: ArrayList<TransferDataHistory?>? = null
    /**
     * The history entry whose lastTransferDate equals key. setImportingResult changes this object
     * and saves it back, so it must be the one read from Prefs. If several entries match, the last
     * one is kept.
     */
    private var transferDataHistory: TransferDataHistory? = null
    private var transferFileData: ArrayList<TransferFileData?>? = null
    private var _binding: ActivityReceivedFilesBinding? = null
    /**
     * Non-null accessor over _binding; usable only after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Category index for a pending SMS import. It is stored with filePath because that import
     * continues later, in a dialog callback or in onActivityResult.
     */
    private var pos = 0
    /**
     * The transfer date string. It finds the history entry, indexes listMap and is the Prefs key
     * that setImportingResult saves under.
     */
    var key: String? = null
    private var dialog: Dialog? = null
    private var textProgress: TextView? = null
    /**
     * Holds the result of the most recent import passed to setImportingResult.
     */
    private var isImporting = false
    private var filePath: String? = null
    /**
     * The package that held the SMS role before the import, read when the user confirms; loadSMS
     * uses it afterwards to hand the role back.
     */
    private var defaultSmsApp: String? = null
    private var fromTransferHistory = false
    /**
     * When true, the received section stays hidden even if it has entries.
     */
    private var isFromPendingImport = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReceivedFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // May be null; loadReceivedFilesData and setImportingResult both check it before use.
        key = intent.getStringExtra("key")
        fromTransferHistory = intent.getBooleanExtra("fromTransferHistory", false)
        isFromPendingImport = intent.getBooleanExtra("isFromPendingImport", false)
        DebugLogger.d("DataShare", "Hello fileTransfer Received 1$key")
        categoryList = ArrayList()
        categoryListReceived = ArrayList()
        // Without a key both lists stay empty, and loadReceivedFilesData hides both sections.
        receivedFilesAdapter =
            ReceivedFilesdapter(this, key ?: "", categoryList!!, this, fromTransferHistory)
        receivedFilesAdpterReceived =
            ReceivedFilesdapter(this, key ?: "", categoryListReceived!!, this, fromTransferHistory)
        binding.rvCategoryImport.layoutManager = LinearLayoutManager(this)
        binding.rvCategoryImport.adapter = receivedFilesAdapter
        binding.rvCategoryReceived.layoutManager = LinearLayoutManager(this)
        binding.rvCategoryReceived.adapter = receivedFilesAdpterReceived
        logGAEvents(this, "Received_Files_Open")
        // Called after both adapters are attached, because the load ends by notifying them.
        loadReceivedFilesData()

        binding.adsbanner.addView(AHandler.getInstance().getBannerHeader(this, "ReceivedFile"))
        AHandler.getInstance().showFullAds(this, false)
    }

    /**
     * Builds a titleless dialog from dialog_importing_completed and keeps its txt_progress view in
     * textProgress. Each call creates a new Dialog and replaces the stored reference.
     */
    private fun loadProgress() {
        dialog = Dialog(this, R.style.DialogCustomTheme)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_importing_completed)
        textProgress = dialog!!.findViewById<TextView>(R.id.txt_progress)
        dialog!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen; the item is still passed on to super.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Splits the first TransferFileData's sendDataMap by each category's import flag. For example,
     * Contacts(import=true) and Calendar(import=false) give categoryList [Contacts] and
     * categoryListReceived [Calendar]. Work is done in a coroutine not tied to the activity's
     * lifecycle.
     */
    private fun loadReceivedFilesData() {
        CoroutineScope(Dispatchers.IO).launch {
            val pendingList = ArrayList<CategoryData>()
            val receivedList = ArrayList<CategoryData>()
            if (key != null) {
                // Prefs is read off the main thread; the result also stays in list.
                list = Prefs.getDeviceTransferInfoList(this@ReceivedFilesActivity)
                if (list != null && list!!.size > 0) {
                    for (transferDataHistory in list!!) {
                        if (transferDataHistory!!.lastTransferDate == key) {
                            this@ReceivedFilesActivity.transferDataHistory = transferDataHistory
                            // listMap uses the same key, and only element 0 of the file data list
                            // is read below.
                            transferFileData = this@ReceivedFilesActivity.transferDataHistory!!.listMap[key!!]
                            if (transferFileData != null && transferFileData!!.size > 0) {
                                val categoryDataHashMap =
                                    transferFileData!![0]!!.sendDataMap
                                if (categoryDataHashMap != null) {
                                    val setOfKeys = categoryDataHashMap.keys
                                    // Categories still waiting for import go to the first list, the rest to the received list
                                    for (processName in setOfKeys) {
                                        val categoryData = categoryDataHashMap[processName]
                                        if (categoryData != null) {
                                            if (categoryData.import) {
                                                pendingList.add(categoryData)
                                            } else {
                                                receivedList.add(categoryData)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty or missing history leaves both lists empty, so both sections are
                    // hidden below.
                    categoryList?.clear()
                    categoryListReceived?.clear()
                }
            } else {
                categoryList?.clear()
                categoryListReceived?.clear()
            }
            withContext(Dispatchers.Main) {
                // The categories are collected on the IO thread and moved into the bound lists
                // only here, on the main thread, before the adapters are notified.
                categoryList?.addAll(pendingList)
                categoryListReceived?.addAll(receivedList)
                // An empty pending list hides its card and header. Otherwise only the header is
                // made visible, and cvImport keeps its layout visibility.
                if (categoryList?.size == 0) {
                    binding.cvImport.visibility = View.GONE
                    binding.tvImportRequired.visibility = View.GONE
                } else {
                    binding.tvImportRequired.visibility = View.VISIBLE
                    receivedFilesAdapter.notifyDataSetChanged()
                }
                if (categoryListReceived?.size == 0) {
                    binding.cvReceived.visibility = View.GONE
                    binding.tvSuccessfullyRequired.visibility = View.GONE
                } else {
                    // The native ad is added only when the received section is actually shown.
                    if (isFromPendingImport) {
                        binding.cvReceived.visibility = View.GONE
                        binding.tvSuccessfullyRequired.visibility = View.GONE
                    } else {
                        binding.nativeAdsbanner.addView(
                            AHandler.getInstance()
                                .getNativeMedium(this@ReceivedFilesActivity, "ReceivedFile")
                        )
                        receivedFilesAdpterReceived.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Routes by substring, checked in this order, so a path containing both "Contacts" and
     * "Calendar" is handled as contacts. For the contacts, calendar and call-log branches, the
     * path and pos are not stored when permission has to be requested first.
     */
    override fun onImportItem(filePath: String, pos: Int) {
        if (filePath.contains("Contacts")) {
            if (checkContactsPermission())
                loadContacts(filePath, pos)
            else
                requestContactsPermission()
        } else if (filePath.contains("Calendar")) {
            if (checkCalendarPermission())
                loadCalendar(filePath, pos)
            else
                requestCalendarPermission()
        } else if (filePath.contains("Messages")) {
            // Saved in fields because the import resumes after the alert, or after the role screen
            // returns to onActivityResult.
            this.filePath = filePath
            this.pos = pos
            onDefaultSMS()
        } else if (filePath.contains("CallLogs_")) {
            // Only WRITE_CALL_LOG is checked, but both call-log permissions are requested together
            // under request code 100.
            if (checkSelfPermission(Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED)
                loadCallLogs(filePath, pos)
            else
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG), 100
                )
        }
    }

    /**
     * Asks the user through an alert before touching the SMS role. If the confirmation comes and
     * this app can already write (no default app set, or this app is the default), it imports at
     * once. Otherwise it asks for the role with request code 101: through RoleManager from Q, and
     * through ACTION_CHANGE_DEFAULT before that.
     */
    fun onDefaultSMS() {
        showAlertErrorString(com.evdadex.R.string.default_sms_alert, com.evdadex.R.string.ok, com.evdadex.R.string.cancel,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    // Remembered so the role can be handed back after the import.
                    defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(this@ReceivedFilesActivity)
                    // A null default package is treated like this app already being the default.
                    if (Telephony.Sms.getDefaultSmsPackage(this@ReceivedFilesActivity) == null || Telephony.Sms.getDefaultSmsPackage(
                            this@ReceivedFilesActivity
                        ) == this@ReceivedFilesActivity.packageName
                    ) {
                        showProgressDialog()
                        if (filePath != null) {
                            loadSMS(filePath!!, pos)
                        }
                        // Returning here skips the role request, since the import has already
                        // started.
                        return
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        val roleManager =
                            this@ReceivedFilesActivity.getSystemService(RoleManager::class.java)
                        if (!roleManager!!.isRoleHeld(RoleManager.ROLE_SMS)) {
                            val intent =
                                roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                            // On Q and later, nothing is launched when the role is already held.
                            startActivityForResult(intent, 101)
                        }
                    } else {
                        val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName)
                        startActivityForResult(intent, 101)
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Only request 101 with RESULT_OK starts the SMS import, using the stored filePath and pos. A
     * refusal does nothing, so no progress dialog is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog()
                if (filePath != null) {
                    loadSMS(filePath!!, pos)
                }
            }
        }
    }

    /**
     * Reads the whole file, adding a newline after each line, parses it as ContactsModel and
     * inserts each entry through DataHelper.insertContact with its given name and number. Any
     * exception, from a missing file to bad JSON, makes the result false and shows "No file
     * found".
     */
    private fun loadContacts(filePath: String, pos: Int) {
        showProgressDialog()
        logGAEvents(this, "Contacts_Import")
        // The coroutine belongs to GlobalScope, so it keeps running even if the activity finishes.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                Log.e("TASK", "Started background task")
                var isComplete = false
                try {
                    val file = File(filePath)
                    val fr = FileReader(file)
                    val br = BufferedReader(fr)
                    var line: String?
                    val sb = StringBuilder()
                    try {
                        while (br.readLine().also { line = it } != null) {
                            sb.append(line).append("\n")
                        }
                    } finally {
                        br.close()
                    }
                    val json = sb.toString()
                    val contactsModel =
                        Gson().fromJson(json, ContactsModel::class.java)
                    // If one insert throws, the contacts already inserted stay and the whole
                    // result is false.
                    for (i in 0 until contactsModel.contactsList.size) {

                        val contactItemModel =
                            contactsModel.contactsList[i] as ContactItemModel
                        DataHelper.insertContact(
                            this@ReceivedFilesActivity.contentResolver,
                            contactItemModel.givenName,
                            contactItemModel.number
                        )
                    }
                    isComplete = true
                } catch (e: Exception) {
                    Log.e("ReceivedFilesActivity", e.message ?: e.toString())
                    e.printStackTrace()
                }
                isComplete
            }
            // Back on the main thread, the dialog is hidden before the result is recorded and the
            // toast is shown.
            hideProgressDialog()
            if (!result) {
                setImportingResult(false, pos)
                Toast.makeText(this@ReceivedFilesActivity, "No file found", Toast.LENGTH_SHORT)
                    .show()
            } else {
                setImportingResult(true, pos)
                Toast.makeText(
                    this@ReceivedFilesActivity,
                    "Importing contacts successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Parses the file as a list of CalendarLogsModel and inserts each event into this phone's
     * calendar provider, using the local default time zone. The result and toast handling match
     * loadContacts.
     */
    private fun loadCalendar(filePath: String, pos: Int) {
        showProgressDialog()
        logGAEvents(this, "Calendar_Import")
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                var calendarFile: File? = null
                var isComplete = false
                Log.e("TASK", "Started background task")
                try {
                    calendarFile = File(filePath)
                    val fr = FileReader(calendarFile)
                    val br = BufferedReader(fr)
                    var line: String?
                    val sb = StringBuilder()
                    try {
                        while (br.readLine().also { line = it } != null) {
                            sb.append(line).append("\n")
                        }
                    } finally {
                        br.close()
                    }
                    val json = sb.toString()
                    Log.d("MainActivity", json)
                    val listType: Type =
                        object : TypeToken<List<CalendarLogsModel?>?>() {}.type
                    val myDataset = Gson().fromJson<List<CalendarLogsModel>>(json, listType)
                    // The sender's calendar id names a calendar of the other phone, so the events
                    // go into this phone's first calendar that takes events.
                    val calendarId = this@ReceivedFilesActivity.contentResolver.query(
                        CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
                        CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                        arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()), null
                    )?.use { if (it.moveToFirst()) it.getLong(0) else null }
                    for (i in myDataset.indices) {
                        val event = myDataset[i]
                        val values = ContentValues()
                        values.put(CalendarContract.Events.DTSTART, event.getDtstart())
                        values.put(CalendarContract.Events.TITLE, event.getTitle())
                        values.put(CalendarContract.Events.DESCRIPTION, event.getDescription())
                        values.put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            TimeZone.getDefault().id
                        )
                        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                        values.put(CalendarContract.Events.RRULE, event.getRule())
                        // The provider needs DTEND for a single event and DURATION for a
                        // recurring one; each is put only as the export holds it.
                        event.getDtend()?.let { values.put(CalendarContract.Events.DTEND, it) }
                        event.getDuration()?.let { values.put(CalendarContract.Events.DURATION, it) }
                        // Every imported event is flagged as having an alarm, whatever the
                        // exported event had.
                        values.put(CalendarContract.Events.HAS_ALARM, 1)
                        this@ReceivedFilesActivity.contentResolver
                            .insert(CalendarContract.Events.CONTENT_URI, values)
                    }
                    isComplete = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Keeps the progress dialog up for at least one extra second, on the IO thread,
                // whether or not the import worked.
                Thread.sleep(1000)
                isComplete
            }
            hideProgressDialog()
            if (!result) {
                setImportingResult(false, pos)
                Toast.makeText(this@ReceivedFilesActivity, "No file found", Toast.LENGTH_SHORT)
                    .show()
            } else {
                setImportingResult(true, pos)
                Toast.makeText(
                    this@ReceivedFilesActivity,
                    "Importing calendar successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Parses the file as a list of SMS and inserts each one into the inbox as unread, with the
     * exported address, body and _time. Every message goes to Telephony.Sms.Inbox, whatever its
     * direction was on the other phone.
     */
    private fun loadSMS(filePath: String, pos: Int) {
        showProgressDialog()
        logGAEvents(this, "Sms_Import")
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                Log.e("TASK", "Started background task")
                var isComplete = false
                val file = File(filePath)
                try {
                    val fr = FileReader(file)
                    val br = BufferedReader(fr)
                    var line: String?
                    val sb = StringBuilder()
                    try {
                        while (br.readLine().also { line = it } != null) {
                            sb.append(line).append("\n")
                        }
                    } finally {
                        br.close()
                    }
                    val json = sb.toString()
                    Log.d("MainActivity", json)
                    val listType: Type =
                        object : TypeToken<List<SMS?>?>() {}.type
                    val myDataset = Gson().fromJson<List<SMS>>(json, listType)
                    for (i in myDataset.indices) {
                        val event = myDataset[i]
                        val values = ContentValues()
                        values.put(Telephony.Sms.ADDRESS, event.getAddress())
                        values.put(Telephony.Sms.BODY, event.getMsg())
                        values.put(Telephony.Sms.DATE, event._time)
                        values.put(Telephony.Sms.READ, 0)
                        this@ReceivedFilesActivity.contentResolver
                            .insert(Telephony.Sms.Inbox.CONTENT_URI, values)
                    }
                    isComplete = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same one-second hold as in loadCalendar before the result is returned.
                Thread.sleep(1000)
                isComplete
            }
            hideProgressDialog()
            // Runs after every SMS import, whether it worked or not: asks to make defaultSmsApp
            // the default again. From Q an app can't request the role for another app, so the
            // default-apps settings are opened. No result is awaited, so the import isn't re-run.
            if (defaultSmsApp != null && defaultSmsApp != packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
                } else {
                    val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                    intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defaultSmsApp)
                    startActivity(intent)
                }
            }
            // Reports the result only after the role hand-back screen has been started.
            if (!result) {
                setImportingResult(false, pos)
                Toast.makeText(this@ReceivedFilesActivity, "No file found", Toast.LENGTH_SHORT)
                    .show()
            } else {
                setImportingResult(true, pos)
                Toast.makeText(
                    this@ReceivedFilesActivity,
                    "Importing sms successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reads the whole file with readText and parses it as a list of CallLogsModel, inserting each
     * call with its number, type, date and duration. Unlike the calendar and SMS imports, it
     * returns without the extra one-second hold.
     */
    private fun loadCallLogs(filePath: String, pos: Int) {
        showProgressDialog()
        logGAEvents(this, "Call_Logs_Import")
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                var isComplete = false
                try {
                    val json = File(filePath).readText()
                    val listType: Type = object : TypeToken<List<CallLogsModel?>?>() {}.type
                    val myDataset = Gson().fromJson<List<CallLogsModel>>(json, listType)
                    for (call in myDataset) {
                        val values = ContentValues()
                        values.put(CallLog.Calls.NUMBER, call.phoneNumber)
                        // The export names the type; other types were exported as null.
                        values.put(
                            CallLog.Calls.TYPE, when (call.callType) {
                                "OUTGOING" -> CallLog.Calls.OUTGOING_TYPE
                                "MISSED" -> CallLog.Calls.MISSED_TYPE
                                else -> CallLog.Calls.INCOMING_TYPE
                            }
                        )
                        values.put(CallLog.Calls.DATE, call.callDate)
                        values.put(CallLog.Calls.DURATION, call.callDuration)
                        // An exception on any row stops the loop; rows already inserted remain.
                        contentResolver.insert(CallLog.Calls.CONTENT_URI, values)
                    }
                    isComplete = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isComplete
            }
            hideProgressDialog()
            // Uses one path for both outcomes; the toast text depends on result.
            setImportingResult(result, pos)
            Toast.makeText(
                this@ReceivedFilesActivity,
                if (result) "Importing call logs successfully" else "No file found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Records one finished import and persists it; a failed import only updates isImporting. On
     * success, categoryList[pos] gets import=false, but it stays in categoryList rather than
     * moving to the received list. Example: categoryList [Contacts, Calendar] and pos 1 clear
     * Calendar's flag. Contacts is still flagged, so setImportData is not called.
     */
    fun setImportingResult(importResult: Boolean, pos: Int) {
        // Returns early only when both are null; with just one of them null, the safe calls below
        // turn the map lookups into no-ops.
        if (transferDataHistory == null && key == null) return
        val categoryDataMap =
            transferDataHistory?.listMap?.get(key)
        val transferFileData =
            categoryDataMap?.get(0)

        isImporting = importResult
        if (isImporting) {
            // Guards against an empty list but not against a pos past the end.
            if (categoryList!!.size == 0) return
            val categoryData =
                categoryList!![pos]
            categoryData.import = false
            receivedFilesAdapter.notifyDataSetChanged()
            var canDelete = false
            // canDelete ends true if any category still needs importing.
            if (categoryList != null) for (c in categoryList!!) {
                if (c.import) canDelete = true
            }
            // Once nothing is left to import, the whole transfer is marked as imported
            if (!canDelete) {
                transferFileData?.setImportData(true)
            }
            val categoryDataHashMap =
                transferFileData?.sendDataMap
            // The stored map is looked up by category name, so the saved copy's flag is cleared
            // too.
            val categoryDataS =
                categoryDataHashMap?.get(categoryData.categoryName)
            categoryDataS?.import = false
            // The old entry is removed before the changed history is saved under the same key.
            Prefs.removeObject(this, key)
            Prefs.saveObject(this, transferDataHistory, key)
        }
    }

    // Runs the handler on a background thread as soon as it is created
    class ReceivedFilesAsync(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {
        init {
            execute()
        }

        /**
         * Returns null because the task has no result, and no follow-up step runs on the main
         * thread afterwards.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            handler()
            return null
        }
    }
}
