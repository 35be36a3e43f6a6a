/*
 * Scans the device for shareable content and builds, for each category, a CategoryData tree of
 * FoldersData groups and FileData entries with counts and byte totals. Media comes from
 * MediaStore, apps from the package manager and hidden files from a walk of external storage.
 * Contacts, calendar events, SMS threads and call logs are first exported as JSON into a private
 * folder and then shared as that one file. Each observerFetch method returns at once if its start
 * flag is set, runs its scan through RxJava, and then publishes through setSendDataMap and
 * calculateSendToolBarData into DataHelper. fetchAllData resets the shared map and totals and
 * starts six of these loads.
 */
package com.ralrovo.phoneswitch.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FoldersData
import com.example.transferdatamodel.models.STATUS
import com.google.gson.Gson
import com.ralrovo.phoneswitch.models.CallLogsModel
import com.evdadex.R
import com.evdadex.share.models.CalendarLogsModel
import com.evdadex.share.models.ContactItemModel
import com.evdadex.share.models.ContactsModel
import com.evdadex.share.models.FileData
import com.evdadex.share.models.SMS
import com.evdadex.share.util.DataManager
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every field below is singleton state shared by all callers and all load callbacks, and nothing
 * here synchronizes it. Most writes come from callbacks observed on the main thread. The image and
 * video scans also write from the thread that called their observer and from main-thread folder
 * scans.
 */
object FetchData {
    /**
     * Keys are category names and values are the latest CategoryData for each name.
     * setSendDataMap, updateCategory and setAllCategoryMap write it, and after each write
     * DataHelper.setDataList receives this same map instance rather than a copy made here.
     */
    private val dataMap =
        LinkedHashMap<String, CategoryData>()
    /**
     * Set by fetchAllData and cleared only by clearAll. After one full run, a new fetchAllData
     * does nothing until clearAll has been called, even when every individual load has already
     * finished.
     */
    var isLoadingStart = false
    /**
     * Each Start flag blocks re-entry into its observerFetch method while it is set, and is
     * cleared when that load publishes its category. Each Finish flag is set on that publish and
     * reset only by clearAll.
     */
    var isLoadingAppsStart = false
    var isLoadingAppsFinish = false

    var isLoadingDocsStart = false
    var isLoadingDocsFinish = false

    var isLoadingAudioStart = false
    var isLoadingAudioFinish = false

    /**
     * Videos and images have no Finish flag. Their Start flags are cleared inside fetchAllVideos
     * and fetchAllImages, either when the last folder scan completes or when the first query finds
     * no rows.
     */
    var isLoadingVideoStart = false

    var isLoadingImageStart = false

    var isLoadingContactsStart = false
    var isLoadingContactsFinish = false

    var isLoadingCalendarStart = false
    var isLoadingCalendarFinish = false

    var isLoadingOthersStart = false
    var isLoadingOthersFinish = false

    var isLoadingCallLogsStart = false
    var isLoadingCallLogsFinish = false

    var isLoadingHiddenStart = false
    var isLoadingHiddenFinish = false

    var isLoadingSmsStart = false
    var isLoadingSmsFinish = false
    /**
     * The initial value points at shared external storage, but every exporter calls useExportDir
     * first. That replaces this value with the app-private folder before any file is listed,
     * deleted or written.
     */
    private var csvPath: File = File(Environment.getExternalStorageDirectory().toString() + "/Phone Switch")
    private var fileListData = ArrayList<FileData>()
    private var vCard: ArrayList<String>? = null
    private var totalSharingFileSize: Long = 0
    /**
     * Sum of totalSize over every category published through setSendDataMap since fetchAllData
     * last reset it. calculateSendToolBarData turns it into both the time estimate and the total
     * size shown through DataHelper.
     */
    private var totalDataSelected: Long = 0
    /**
     * Only a hand-off from setEstimateTime to calculateSendToolBarData. It is set to 0 again at
     * the end of each calculation.
     */
    private var estimateTime: Long = 0
    /**
     * Created lazily, from the first context passed to the image or video observer. The per-folder
     * scans store the formatted used sizes here, and skip that step while it is still null.
     */
    private var mediaPreferences: MediaPreferences? = null

    /**
     * Creates the "Phone Switch" folder under the app's files directory if it is missing and
     * stores it in csvPath, which the export helpers then list, clean and write into. The mkdirs
     * result is not checked, so a folder that could not be created only shows up later, as a null
     * from listFiles.
     */
    private fun useExportDir(context: Context): File {
        val dir = File(context.filesDir, "Phone Switch")
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        csvPath = dir
        return dir
    }

    /**
     * fetchAllImages is called here, while the Observable is being built, not inside the Callable.
     * Its bucket query therefore runs on the caller's thread before subscribeOn has any effect,
     * and the Callable it returns only hands back the category it started filling.
     */
    private fun fetchImages(mContext: Context): Observable<CategoryData> {
        return Observable.fromCallable(fetchAllImages(mContext))
    }
    /**
     * Works like fetchImages: fetchAllVideos runs now on the caller's thread, and the Callable it
     * returns only yields the partly filled category.
     */
    private fun fetchVideos(mContext: Context): Observable<CategoryData> {
        return Observable.fromCallable(fetchAllVideos(mContext))
    }

    private fun fetchAudio(mContext: Context): Observable<CategoryData> {
        // allAudio runs inside the Callable, so its queries run on the subscribing scheduler.
        return Observable.fromCallable { allAudio(mContext).call() }
    }

    private fun fetchDocs(mContext: Context): Observable<CategoryData> {
        // allDocs runs inside the Callable, so its querying happens on the subscribing scheduler.
        return Observable.fromCallable { allDocs(mContext).call() }
    }

    private fun fetchCalendar(mContext: Context): Observable<CategoryData> {
        // calendar() writes the export file inside the Callable. Any exception it throws is
        // delivered to onError.
        return Observable.fromCallable { calendar(mContext).call() }
    }

    private fun fetchSMS(mContext: Context): Observable<CategoryData> {
        // sMS() builds the export file inside the Callable, so its exceptions are delivered to
        // onError.
        return Observable.fromCallable { sMS(mContext).call() }
    }

    private fun fetchCallLogs(mContext: Context): Observable<CategoryData> {
        // callLogs() reads the call log and writes the file inside the Callable, on the
        // subscribing scheduler.
        return Observable.fromCallable { callLogs(mContext).call() }
    }

    /**
     * mediaPreferences is created before the start-flag check so the per-folder image scans can
     * record used sizes. The observer below ignores the emitted item, because fetchAllImages
     * publishes the category itself and clears isLoadingImageStart once every folder scan has
     * completed.
     */
    private fun observerFetchImages(mContext: Context) {
        if(mediaPreferences==null){
            mediaPreferences= MediaPreferences(mContext)
        }
        DebugLogger.d("FetchData","observerFetchImages called $isLoadingImageStart")
        if (isLoadingImageStart) return
        isLoadingImageStart = true
        DebugLogger.d("FetchData","observerFetchImages called 11")
        // fetchImages calls fetchAllImages while the Observable is being built. An exception from
        // that first query is thrown out of this method rather than reaching onError, and
        // isLoadingImageStart stays set.
        fetchImages(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }
    /**
     * Mirrors observerFetchImages for videos. fetchAllVideos publishes the category from its
     * folder-scan completions, not from this observer.
     */
    private fun observerFetchVideo(mContext: Context) {
        if(mediaPreferences==null){
            mediaPreferences= MediaPreferences(mContext)
        }
        if (isLoadingVideoStart) return
        isLoadingVideoStart = true
        fetchVideos(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }
    /**
     * Audio needs no mediaPreferences and is scanned entirely inside the Callable on io. The
     * finished category arrives once, in onNext on the main thread, and is published from there.
     */
    fun observerFetchAudio(mContext: Context) {
        if (isLoadingAudioStart) return
        isLoadingAudioStart = true
        DebugLogger.d("FetchData","FetchAudio start ${System.currentTimeMillis()}")
        fetchAudio(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {
                    // The category is stored and its size added before calculateSendToolBarData
                    // runs, so the new estimate and total already include the audio bytes.
                    setSendDataMap(t)
                    isLoadingAudioStart = false
                    isLoadingAudioFinish = true
                    calculateSendToolBarData()
                }
                // onError only prints the trace, and isLoadingAudioStart is not cleared. Later
                // calls therefore return at the guard, and isFetchingSendClick keeps returning
                // false. The documents, SMS, call log and calendar observers below behave the same
                // way on error.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }

    /**
     * The CategoryData is created here with its name and status, and allApps fills that same
     * instance in place on io. On completion, this instance is what gets published.
     */
    fun observerFetchApps(mContext: Context) {
        if (isLoadingAppsStart) return
        isLoadingAppsStart = true
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.apps)
        categoryData.sharingStatus = STATUS.Send
        // An error ends the load through FetchAppsErrorConsumer, which clears isLoadingAppsStart.
        // The same holds for contacts, others and hidden files below.
        Completable.fromAction {
            allApps(mContext,categoryData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({
                // Runs on the main thread after allApps has finished. The Callable allApps returns
                // is discarded, because the result already sits in categoryData.
                setSendDataMap(categoryData)
                isLoadingAppsStart = false
                isLoadingAppsFinish = true
                calculateSendToolBarData()
            }, FetchAppsErrorConsumer)
    }

    /**
     * Same pattern as audio: allDocs builds a new category on io, and onNext publishes it, clears
     * isLoadingDocsStart and sets isLoadingDocsFinish.
     */
    fun observerFetchDocs(mContext: Context) {
        if (isLoadingDocsStart) return
        isLoadingDocsStart = true
        fetchDocs(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {
                    setSendDataMap(t)
                    isLoadingDocsStart = false
                    isLoadingDocsFinish = true
                    calculateSendToolBarData()
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }


    /**
     * sMS writes a fresh JSON export of SMS threads before the category reaches onNext. Each
     * successful call therefore leaves only the newest Messages file in the export folder.
     */
    fun observerFetchSMS(mContext: Context) {
        if (isLoadingSmsStart) return
        isLoadingSmsStart = true
        fetchSMS(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {
                    setSendDataMap(t)
                    isLoadingSmsStart = false
                    isLoadingSmsFinish = true
                    calculateSendToolBarData()
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }

    /**
     * contacts() attaches the exported contacts file to the category created here. The category is
     * published only after a successful completion.
     */
    fun observerFetchContacts(mContext: Context) {
        if (isLoadingContactsStart) return
        isLoadingContactsStart = true
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.contacts)
        categoryData.sharingStatus = STATUS.Send
        // contacts() runs inside the action, so the query and file writing happen on io, unlike
        // the image and video fetches.
        Completable.fromAction {
            contacts(mContext,categoryData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({
                setSendDataMap(categoryData)
                isLoadingContactsStart = false
                isLoadingContactsFinish = true
                calculateSendToolBarData()
            }, FetchContactsErrorConsumer)
    }

    /**
     * Each successful run deletes earlier CallLogs_ exports and writes a new one before the
     * category is published.
     */
    fun observerFetchCallLogs(mContext: Context) {
        if (isLoadingCallLogsStart) return
        isLoadingCallLogsStart = true
        fetchCallLogs(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {
                    setSendDataMap(t)
                    isLoadingCallLogsStart = false
                    isLoadingCallLogsFinish = true
                    calculateSendToolBarData()
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }

    /**
     * calendar() marks its category isLoading true, and setSendDataMap sets it back to false when
     * onNext publishes it here.
     */
    fun observerFetchCalendar(mContext: Context) {
        if (isLoadingCalendarStart) return
        isLoadingCalendarStart = true
        fetchCalendar(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: CategoryData) {
                    setSendDataMap(t)
                    isLoadingCalendarStart = false
                    isLoadingCalendarFinish = true
                    calculateSendToolBarData()
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }

    /**
     * allOthers fills the category created here on io, and on success this instance is published
     * with its totals.
     */
    fun observerFetchOthers(mContext: Context) {
        if (isLoadingOthersStart) return
        isLoadingOthersStart = true
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.other)
        categoryData.sharingStatus = STATUS.Send
        Completable.fromAction {
            allOthers(mContext,categoryData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({
                setSendDataMap(categoryData)
                isLoadingOthersStart = false
                isLoadingOthersFinish = true
                calculateSendToolBarData()
            }, FetchOthersErrorConsumer)
    }

    /**
     * The walk starts at the root of external storage and visits every visible directory on io.
     * Its duration therefore grows with the whole directory tree, not only with the number of
     * hidden files.
     */
    fun observerFetchHiddenFiles(mContext: Context) {
        if (isLoadingHiddenStart) return
        isLoadingHiddenStart = true
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.hidden)
        categoryData.sharingStatus = STATUS.Send
        Completable.fromAction {
            fetchAllHiddenFiles(categoryData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({
                setSendDataMap(categoryData)
                isLoadingHiddenStart = false
                isLoadingHiddenFinish = true
                calculateSendToolBarData()
            }, FetchHiddenFilesErrorConsumer)
    }

    /**
     * Builds a category from the given files on the caller's thread, grouping them by MIME type
     * through createHiddenFolder. The result is only returned: it is not put into dataMap and not
     * added to any total. An empty list gives a category with only its name and status set.
     */
    fun observerFetchExternaSharedFiles(mContext: Context,sharedFileList: ArrayList<File>): CategoryData {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.external_file)
        categoryData.sharingStatus = STATUS.Send
        if(sharedFileList.isNotEmpty()){
            for (file in sharedFileList) {
                createHiddenFolder(file,categoryData)
            }
        }
       return categoryData
    }

    private fun setMediaImagesUsedSize(categoryData: CategoryData?) {
            if (categoryData?.categoryName != null) {
                if (categoryData?.categoryName == "Images") {

                }
            }
        }


    /**
     * A null category or a null name is ignored. Otherwise the category replaces its map entry,
     * and its totalSize is added both to totalDataSelected and to DataHelper's selected size, so
     * publishing the same category twice counts its bytes twice. The entry replaces a placeholder
     * only when the name equals a key seeded by setAllCategoryMap; any other name adds a new entry
     * at the end.
     */
    internal fun setSendDataMap(categoryData: CategoryData?) {
        if (categoryData?.categoryName != null) {
            categoryData.isLoading = false
            dataMap[categoryData.categoryName!!] = categoryData
            totalDataSelected+=categoryData.totalSize
            DataHelper.setSelectedSize(DataHelper.selectedDataSize+categoryData.totalSize)
        }
    }

    /**
     * Turns the running total into an estimate and pushes the estimate, the total and the whole
     * map to DataHelper. Example: a 1 GiB total (1073741824 bytes) gives 1073741824/1024/4 =
     * 262144, which calculateEstimateTime reads as 262 seconds and shows as "4 Min 22 Sec".
     */
    fun calculateSendToolBarData() {
        setEstimateTime(totalDataSelected)
        // The estimate is 0 only for totals under 4096 bytes, because of the two truncating
        // divisions in setEstimateTime. That case shows "0 Sec" directly.
        if (estimateTime==0L){
            DataHelper.setEstimateTime("0 Sec")
            DataHelper.setTotalSize(totalDataSelected)
            DataHelper.setDataList(dataMap,totalSharingFileSize)
        }else{
            DataHelper.setEstimateTime(calculateEstimateTime(estimateTime))
        }
        DataHelper.setTotalSize(totalDataSelected)
        DataHelper.setDataList(dataMap,totalSharingFileSize)
        // Resetting it here means the next call recomputes the estimate from the current
        // totalDataSelected instead of reusing a stale value.
        estimateTime=0
    }

    /**
     * Splits a millisecond count into whole hours, minutes and seconds, and leaves out leading
     * units that are zero. Example: 3723000 gives hour 1, minute 2 and second 3, shown as "1 hr 2
     * Min 3 Sec". 62000 gives "1 Min 2 Sec", and anything under 1000 gives "0 Sec". Hours are not
     * capped at 24.
     */
    private fun calculateEstimateTime(estimateTime: Long): String {
        val second = ((estimateTime / 1000) % 60).toInt()
        val minute = (estimateTime / (1000 * 60) % 60).toInt()
        val hour = (estimateTime / (1000 * 60 * 60)).toInt()
        DebugLogger.d("FetchData@@","Estimate Time $estimateTime / $second / $minute / $hour ")
        return if (hour != 0) {
            "$hour hr $minute Min $second Sec"
        } else {
            if (minute != 0) {
                "$minute Min $second Sec"
            } else {
                "$second Sec"
            }
        }
    }

    /**
     * Seeds placeholders in display order. Later publishes replace values without moving keys, so
     * this order is the order shown.
     */
    private fun setAllCategoryMap(){
        // Clearing first drops categories published by an earlier run, so the placeholders below
        // decide the order again.
        dataMap.clear()
       setCategoryData("Images")
        setCategoryData("Videos")
        setCategoryData("Documents")
        setCategoryData("Audio")
        setCategoryData("Apps")
        setCategoryData("Contacts")
        setCategoryData("Calendar")
        setCategoryData("Others")
        setCategoryData("Hidden")
        setCategoryData("SMS")
        setCategoryData("Call Logs")
        // Pushing the placeholders right away lets DataHelper list every category before any scan
        // returns.
        DataHelper.setDataList(dataMap,totalSharingFileSize)
    }
    /**
     * The placeholder has only its name set, so DataHelper sees the CategoryData defaults for it
     * until a real publish replaces the entry under the same key.
     */
    private  fun setCategoryData(categoryName:String) {
        val categoryData = CategoryData()
        categoryData.categoryName=categoryName
        dataMap[categoryName] = categoryData
    }

    /**
     * Returns without doing anything when the context is null or a run is already marked as
     * started. The totals are reset before any load starts, so publishes from this run count from
     * zero. DataHelper's selected size is not reset here; clearAll does that. A load whose own
     * start flag is still set is skipped.
     */
    fun fetchAllData(context: Context?) {
        DebugLogger.d("FetchData","fetchAllData called $isLoadingStart")
        if (context==null)return;
        if (isLoadingStart)return
        totalSharingFileSize=0;
        isLoadingStart = true
        fileListData.clear()
        setAllCategoryMap()
        totalDataSelected=0
        // The calls start the scans in this order, but the scans can finish in any order. The
        // image and video calls do their first MediaStore query on this thread before returning.
        observerFetchImages(context)
        observerFetchVideo(context)
        observerFetchAudio(context)
     observerFetchDocs(context)
        observerFetchOthers(context)
        observerFetchHiddenFiles(context)
    }

    /**
     * Bytes are divided by 1024 and then by 4, and calculateEstimateTime treats the result as
     * milliseconds. Both divisions truncate: for example, 10000 bytes gives 9 and then 2.
     */
    private fun setEstimateTime(fileSize:Long) {
        estimateTime = (fileSize/1024)/4;
    }




    private fun allImages(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.images)
        categoryData.sharingStatus = STATUS.Send
        val folderListData: ArrayList<FoldersData> = ArrayList()
        var realCount = 0
        var totalImagesSize: Long = 0
        val columns =
            arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN)
        val cursor = mContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL",
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val folderName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                val dateState = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN))
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dateState
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val creationDateString = formatter.format(calendar.time)
                val foldersData = FoldersData()
                foldersData.folderName = folderName
                foldersData.creationDate = creationDateString
                foldersData.isCanceled = false
                foldersData.isCompleted = false
                foldersData.currentProgress = 0
                foldersData.isSelection = true
                if (!folderListData.contains(foldersData)) {
                    folderListData.add(foldersData)
                }
            }
        }
        for (i in folderListData.indices) {
            val foldersData = folderListData[i]

            val fileData: ArrayList<com.example.transferdatamodel.models.FileData> = ArrayList()

            val selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? "
            val selectionArgs = arrayOf(foldersData.folderName)
            val cursor2 = mContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                DataManager.projectionImage,
                selection,
                selectionArgs,
                MediaStore.Images.Media.DATE_TAKEN + " ASC"
            )
            var totalFolderDataSize: Long = 0
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.mediaType = 1
                    mediaFile.fileName = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    mediaFile.filePath = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    mediaFile.fileMimeType = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                    mediaFile.totalSize = cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    val dateState2 =
                        cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN))
                    val calendar2 = Calendar.getInstance()
                    calendar2.timeInMillis = dateState2
                    val formatter2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val creationDateString2 = formatter2.format(calendar2.time)
                    mediaFile.creationDate = creationDateString2
                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.isSelection = true
                    mediaFile.categoryName = categoryData.categoryName
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.categoryName = categoryData.categoryName
                    if (mediaFile.totalSize > 0) {
                        fileData.add(mediaFile)
                    }
                    totalFolderDataSize += mediaFile.totalSize
                    totalImagesSize += mediaFile.totalSize
                    DebugLogger.d("FetchData","FileData called ${mediaFile.filePath}")
                }
            }

            realCount += fileData.size
            foldersData.fileDataList = fileData
            foldersData.totalItems = fileData.size.toLong()
            foldersData.selectedItems = fileData.size.toLong()

            foldersData.selectedSize = totalFolderDataSize
            foldersData.totalSize = totalFolderDataSize
            foldersData.totalSizeTxt = FileUtils.formatFileSize(totalFolderDataSize)
            folderListData[i] = foldersData
        }


            categoryData.folderList = folderListData
            categoryData.isCanceled= false
            categoryData.isCompleted= false
            categoryData.currentProgress= 0
            categoryData.totalItems = realCount.toLong()
            categoryData.selectedItems = realCount.toLong()
            categoryData.totalSize = totalImagesSize
            categoryData.totalSizeTxt = FileUtils.formatFileSize(totalImagesSize)
        categoryData.isSelection = true
            return Callable {categoryData}


    }



    /**
     * The first query returns one row per image with bucket id, name and path, most recently
     * modified first. The first row seen for each bucket creates that folder and queues a scan for
     * it on the main thread. Each completed scan raises the response count, and the completion
     * that makes it equal the request count publishes the category and clears isLoadingImageStart.
     * A bucket with no display name is named "root/".
     */
    private fun fetchAllImages(mContext:Context): Callable<CategoryData> {
        var fileThreadReqCount = 0
        var fileThreadResponseCount = 0

        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.images)
        categoryData.sharingStatus = STATUS.Send
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only the bucket id, name and path are needed at this stage; the full file rows are read
        // per bucket by fetchImageFilesFromCursor.
        val columns = arrayOf(MediaStore.Images.Media.BUCKET_ID,MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA)
        val cursor = mContext.contentResolver?.query(uri,columns, MediaStore.Images.Media.BUCKET_ID + " IS NOT NULL", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC", null)
        // With no cursor or no rows, no folder scan is queued, so the completion below would never
        // run. The empty category is published and the flag cleared here instead.
        if(cursor == null || cursor.count==0){
            isLoadingImageStart= false
            setSendDataMap(categoryData)
            calculateSendToolBarData()
        }
        if (cursor != null)  {
            // Maps bucket id to folder name, and only answers whether a bucket has already been
            // queued.
            var folderIdList : LinkedHashMap<String,String>? = LinkedHashMap()
            while (cursor.moveToNext()) {
                val bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                val folderName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))?: "root/"
                val dataPath =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                // Only the first row of each bucket queues a scan, so a bucket with thousands of
                // images still costs one per-bucket query.
                if(folderIdList?.get(bucketId)==null){
                    folderIdList?.put(bucketId,folderName)
                    val foldersData = FoldersData()
                    foldersData.folderName=folderName
                    // folderPath is the parent of the first path seen for the bucket, which under
                    // DATE_MODIFIED DESC is the folder of its most recently modified image.
                    foldersData.folderPath= File(dataPath).parent
                    // Requests are counted on this thread as buckets are queued. Responses are
                    // counted in the main-thread completions, and publishing waits until the two
                    // counts are equal.
                    fileThreadReqCount++
                    Completable.fromAction {
                        fetchImageFilesFromCursor(mContext,bucketId, foldersData,categoryData)
                    }
                        .doOnError { it.printStackTrace() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            folderIdList?.clear()
                            folderIdList=  null
                            fileThreadResponseCount++
                            if (fileThreadResponseCount==fileThreadReqCount){
                                isLoadingImageStart= false
                                setSendDataMap(categoryData)
                                calculateSendToolBarData()
                            }
                        }, FetchAllImagesErrorConsumer)
                }
            }
            // The cursor is closed only after every bucket has been queued. The queued scans open
            // their own cursors.
            cursor.close()
        }

        // The Callable returns the category as it stands when this method returns, before the
        // queued folder scans have filled it.
        return Callable {categoryData}
    }

    /**
     * Runs on the main thread, through the Completable queued in fetchAllImages. It reads every
     * image in one bucket, most recently modified first, and skips rows whose size is 0 or less or
     * whose name is null. Each kept row is appended to the folder and added to the folder's
     * totals. A folder that keeps no files is not added to the category; otherwise its count and
     * size are added to the category's totals.
     */
    private fun fetchImageFilesFromCursor(mContext: Context,bucketId:String,foldersData: FoldersData,categoryData: CategoryData) {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val selection = MediaStore.Images.Media.BUCKET_ID + "=? "
        val selectionArgs = arrayOf(bucketId)
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        // A null projection returns every column, so SIZE, DATA, DISPLAY_NAME, MIME_TYPE and
        // DATE_MODIFIED can all be looked up by name.
        val cursor = mContext.contentResolver.query(uri, null, selection, selectionArgs, sortOrder,null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                // A failed DATA read leaves filePath null and prints the trace, instead of ending
                // the scan of the whole folder.
                val filePath = try {cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) } catch (e: Throwable) {e.printStackTrace()

                    null }
                val fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                if (fileSize>0&&fileName!=null) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.mediaType = 1
                    mediaFile.fileName = fileName
                    mediaFile.filePath = filePath
                    mediaFile.fileMimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                    mediaFile.totalSize = fileSize
                  var dateTaken =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                    // DATE_MODIFIED is in seconds; fall back to the file's own timestamp when it is missing
                    val timeStamp = if(dateTaken==0L){
                        val file = File(mediaFile.filePath)
                        file.lastModified()
                    } else {
                        // Example: a stored value of 90 becomes 90000 before it is set as Calendar
                        // milliseconds.
                        dateTaken *= 1000
                        dateTaken
                    }

                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis =timeStamp
                    // The date is formatted as yyyy-MM-dd in the default locale, using the default
                    // time zone that Calendar.getInstance applies.
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val creationDateString = formatter.format(calendar.time)
                    mediaFile.creationDate = creationDateString

                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.isSelection = true



                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.categoryName = categoryData.categoryName
                    foldersData.fileDataList?.add(mediaFile)
                    // When the first file of a folder is appended, the category is pushed to
                    // dataMap and DataHelper at once, so the UI updates before the scan ends. At
                    // that moment this folder is not yet in folderList, and its bytes are not yet
                    // in the category totals.
                    if(foldersData.fileDataList?.size==1) categoryData.categoryName?.let { updateCategory(it,categoryData) }

                    foldersData.isCanceled = false
                    foldersData.isCompleted = false
                    foldersData.currentProgress = 0
                    foldersData.isSelection = true
                    // The counts are recomputed from the list size after each append, while the
                    // sizes grow by the size of each new file.
                    foldersData.totalItems = foldersData.fileDataList?.size?.toLong() ?: 0
                    foldersData.selectedItems = foldersData.fileDataList?.size?.toLong() ?: 0
                    foldersData.selectedSize  = foldersData.selectedSize + mediaFile.totalSize
                    foldersData.totalSize  = foldersData.totalSize + mediaFile.totalSize
                    foldersData.totalSizeTxt = FileUtils.formatFileSize(foldersData.totalSize)
                }
            }
            cursor.close()
        }
        // A folder with no kept files leaves the category unchanged. Its completion still counts
        // toward the response total in fetchAllImages.
        if (foldersData.fileDataList?.size == 0) {
            return
        }

        // Category totals add up across folders. Example: folders of 3 files and 600 bytes and of
        // 2 files and 400 bytes give totalItems 5 and totalSize 1000. The category's selectedSize
        // is not changed here.
        categoryData.folderList?.add(foldersData)
        categoryData.isCanceled = false
        categoryData.isCompleted = false
        categoryData.currentProgress = 0
        categoryData.totalItems = categoryData.totalItems + (foldersData.fileDataList?.size?.toLong() ?: 0)
        categoryData.selectedItems = categoryData.selectedItems + (foldersData.fileDataList?.size?.toLong() ?: 0)
        categoryData.totalSize  = categoryData.totalSize + foldersData.totalSize

        categoryData.totalSizeTxt = FileUtils.formatFileSize(categoryData.totalSize)
        categoryData.isSelection = true
        println("checking Storage Data...images..."     + foldersData.totalSize     + "  "        + FileUtils.formatFileSizeWithoutUnit5decimal(foldersData.totalSize))
        // The value stored is the category total so far, so after the last non-empty folder it
        // covers every kept image.
        mediaPreferences?.mediaImagesUsedSize = FileUtils.formatFileSizeWithoutUnit5decimal(categoryData.totalSize)

        DebugLogger.d("FetchData","ThreadCount 222")
    }

    /**
     * Stores the category under its name and pushes the whole map to DataHelper, without touching
     * totalDataSelected. The bytes are counted only once, at the final publish through
     * setSendDataMap.
     */
    private fun updateCategory(categoryName:String,categoryData: CategoryData) {
        dataMap[categoryName]=categoryData
        DataHelper.setDataList(dataMap,totalSharingFileSize)
    }





    /**
     * Same flow as fetchAllImages for videos: queries run in the same order, one scan is queued
     * per bucket on the main thread, and completions are counted before the category is published
     * and isLoadingVideoStart is cleared.
     */
    private fun fetchAllVideos(mContext: Context): Callable<CategoryData> {
        var fileThreadReqCount = 0
        var fileThreadResponseCount = 0

        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.videos)
        categoryData.sharingStatus = STATUS.Send
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Video.Media.BUCKET_ID,MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA)
        val cursor = mContext.contentResolver?.query(uri,columns, MediaStore.Video.Media.BUCKET_ID + " IS NOT NULL", null, MediaStore.Video.Media.DATE_MODIFIED + " DESC", null)
        // With no cursor or no rows, no scan is queued, so the empty category is published and the
        // flag cleared here.
        if(cursor == null || cursor.count==0){
            isLoadingVideoStart= false
            setSendDataMap(categoryData)
            calculateSendToolBarData()
        }
        if (cursor != null)  {
            // The map lives for the whole loop, so each bucket id queues exactly one folder scan.
            val folderIdList = LinkedHashMap<String,String>()
            while (cursor.moveToNext()) {
                val bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID))
                val folderName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))?: "root/"
                val dataPath = cursor.getString(cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.DATA))
                DebugLogger.d("FetchData","BUCKET_ID 00 $bucketId BUCKET_DISPLAY_NAME $folderName ")
                if(folderIdList[bucketId]==null){
                    folderIdList[bucketId]=folderName
                    val foldersData = FoldersData()
                    foldersData.folderName=folderName
                    foldersData.folderPath= File(dataPath).parent
                    fileThreadReqCount++
                    Completable.fromAction {
                        fetchVideoFilesFromCursor(mContext,bucketId, foldersData,categoryData)
                    }
                        .doOnError { it.printStackTrace() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            fileThreadResponseCount++
                            if (fileThreadResponseCount==fileThreadReqCount){
                                isLoadingVideoStart= false
                                setSendDataMap(categoryData)
                                calculateSendToolBarData()
                            }
                        }, FetchAllVideosErrorConsumer)
                }
            }
            cursor.close()
        }

        return Callable { categoryData }
    }

    /**
     * Same as the image folder scan, but the rows are sorted by DATE_TAKEN, the media type is 2,
     * and the creation date is taken straight from DATE_TAKEN.
     */
    private fun fetchVideoFilesFromCursor(mContext: Context,bucketId:String,foldersData: FoldersData,categoryData: CategoryData) {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val selection = MediaStore.Video.Media.BUCKET_ID + "=? "
        val selectionArgs = arrayOf(bucketId)
        val sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC"
        val cursor = mContext.contentResolver.query(uri, null, selection, selectionArgs, sortOrder,null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val filePath = cursor.getString(cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.DATA))
                DebugLogger.d("FetchData","FILE PATH 0001$filePath")
                val fileName = cursor.getString(cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.DISPLAY_NAME))
                if (fileSize>0&&fileName!=null) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.mediaType = 2
                    mediaFile.fileName = fileName
                    mediaFile.filePath = filePath
                    mediaFile.fileMimeType = cursor.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.MIME_TYPE))
                    mediaFile.totalSize = fileSize

                    val dateState = cursor.getLong(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DATE_TAKEN))

                    val calendar = Calendar.getInstance()
                    // DATE_TAKEN is used as milliseconds without scaling, unlike the seconds-based
                    // DATE_MODIFIED in the image scan.
                    calendar.timeInMillis = dateState
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val creationDateString = formatter.format(calendar.time)
                    mediaFile.creationDate = creationDateString

                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.isSelection = true
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.categoryName = categoryData.categoryName
                    foldersData.fileDataList?.add(mediaFile)
                    // As with images, the first kept file pushes the category to DataHelper before
                    // this folder's totals are merged into it.
                    if(foldersData.fileDataList?.size==1) categoryData.categoryName?.let { updateCategory(it,categoryData) }

                    foldersData.isCanceled = false
                    foldersData.isCompleted = false
                    foldersData.currentProgress = 0
                    foldersData.isSelection = true
                    foldersData.totalItems = foldersData.fileDataList?.size?.toLong() ?: 0
                    foldersData.selectedItems = foldersData.fileDataList?.size?.toLong() ?: 0
                    foldersData.selectedSize  = foldersData.selectedSize + mediaFile.totalSize
                    foldersData.totalSize  = foldersData.totalSize + mediaFile.totalSize
                    foldersData.totalSizeTxt = FileUtils.formatFileSize(foldersData.totalSize)
                }
            }
            cursor.close()
        }
        // An empty folder is left out of the category, but its completion still counts toward the
        // response total in fetchAllVideos.
        if (foldersData.fileDataList?.size == 0) {
            return
        }

        categoryData.folderList?.add(foldersData)
        categoryData.isCanceled = false
        categoryData.isCompleted = false
        categoryData.currentProgress = 0
        categoryData.totalItems = categoryData.totalItems + (foldersData.fileDataList?.size?.toLong() ?: 0)
        categoryData.selectedItems = categoryData.selectedItems + (foldersData.fileDataList?.size?.toLong() ?: 0)
        categoryData.totalSize  = categoryData.totalSize + foldersData.totalSize

        categoryData.totalSizeTxt = FileUtils.formatFileSize(categoryData.totalSize)
        categoryData.isSelection = true
        println("checking Storage Data...videos..."     + foldersData.totalSize     + "  "        + FileUtils.formatFileSizeWithoutUnit5decimal(foldersData.totalSize))
        // After the last non-empty folder, this holds the formatted size of every kept video.
        mediaPreferences?.mediaVideosUsedSize = FileUtils.formatFileSizeWithoutUnit5decimal(categoryData.totalSize)
    }

    private fun allVideos(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.videos)
        categoryData.sharingStatus = STATUS.Send
        var totalVideoSize: Long = 0
        val folderListData: ArrayList<FoldersData> = ArrayList()
        var realCount = 0
        val columns =
            arrayOf(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN)
        val cursor = mContext.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            columns,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL",
            null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val folderName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                val foldersData = FoldersData()
                foldersData.folderName = folderName
                foldersData.isCanceled = false
                foldersData.isCompleted = false
                foldersData.currentProgress = 0
                foldersData.isSelection = true
                if (!folderListData.contains(foldersData)) {
                    folderListData.add(foldersData)
                }
            }
        }
        for (i in folderListData.indices) {
            val foldersData = folderListData[i]

            val fileData: ArrayList<com.example.transferdatamodel.models.FileData> = ArrayList()

            val uris = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=? "
            val selectionArgs = arrayOf(foldersData.folderName)
            val cursor2 = mContext.contentResolver.query(
                uris,
                DataManager.projectionVideo,
                selection,
                selectionArgs,
                MediaStore.Video.Media.DATE_TAKEN + " DESC"
            )
            var totalFolderDataSize: Long = 0
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.mediaType = 2
                    mediaFile.fileName = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    mediaFile.filePath = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    mediaFile.fileMimeType = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                    mediaFile.totalSize = cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))

                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.isSelection = true
                    mediaFile.categoryName = categoryData.categoryName
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.categoryName = categoryData.categoryName
                    if (mediaFile.totalSize > 0) {
                        fileData.add(mediaFile)
                    }
                    totalFolderDataSize += mediaFile.totalSize
                    totalVideoSize += mediaFile.totalSize
                }
            }

            realCount += fileData.size
            foldersData.fileDataList = fileData
            foldersData.totalItems = fileData.size.toLong()
            foldersData.selectedItems = fileData.size.toLong()

            foldersData.selectedSize = totalFolderDataSize
            foldersData.totalSize = totalFolderDataSize
            foldersData.totalSizeTxt = FileUtils.formatFileSize(totalFolderDataSize)
            folderListData[i] = foldersData
        }

        categoryData.folderList = ArrayList()
        categoryData.folderList?.addAll(folderListData)
        categoryData.isCanceled= false
        categoryData.isCompleted= false
        categoryData.currentProgress= 0
        categoryData.totalItems = realCount.toLong()
        categoryData.selectedItems = realCount.toLong()

        categoryData.totalSize = totalVideoSize
        categoryData.totalSizeTxt = FileUtils.formatFileSize(totalVideoSize)
        categoryData.isSelection = true


        return Callable { categoryData }
    }


    /**
     * Groups audio by ALBUM in two passes. The first pass collects album folders; the query
     * excludes rows with a null album, and duplicates are dropped with contains, which relies on
     * FoldersData equality. The second pass queries each album for its files. Files of size 0 or
     * less are left out of the lists, and realCount counts only the kept files.
     */
    private fun allAudio(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.audio)
        var totalAudioSize: Long = 0
        val folderListData: ArrayList<FoldersData> = ArrayList()
        var realCount = 0
        val cursor = mContext.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            MediaStore.Audio.Media.ALBUM + " IS NOT NULL",
            null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))
                val foldersData = FoldersData()
                foldersData.folderName = albumName
                foldersData.isCanceled = false
                foldersData.isCompleted = false
                foldersData.currentProgress = 0
                foldersData.isSelection = true
                // Each row of the first pass is one track, so an album with ten tracks is found
                // ten times, and only the first copy added here is kept.
                if (!folderListData.contains(foldersData)) {
                    folderListData.add(foldersData)
                }
            }
            cursor.close()
        }
        for (i in folderListData.indices) {
            val foldersData = folderListData[i]

            val fileData: ArrayList<com.example.transferdatamodel.models.FileData> = ArrayList()
            val uris = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val selection = MediaStore.Audio.Media.ALBUM + "=? "
            val selectionArgs = arrayOf(foldersData.folderName)
            // The projection comes from DataManager.projectionAudio and must include DISPLAY_NAME,
            // DATA, MIME_TYPE and SIZE, or getColumnIndexOrThrow throws and the audio load fails.
            val cursor2 = mContext.contentResolver.query(
                uris, DataManager.projectionAudio, selection, selectionArgs,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
            var totalFolderDataSize: Long = 0
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.fileName = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                    mediaFile.filePath = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    mediaFile.fileMimeType = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                    mediaFile.totalSize = cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    // The duration is read from each file's path on the io thread, once per row,
                    // including rows later left out because their size is 0.
                    val duration = FileUtils.getFileDuration(mediaFile.filePath)
                    mediaFile.fileDuration = duration
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.isSelection = true
                    mediaFile.categoryName = categoryData.categoryName
                    if (mediaFile.totalSize > 0) {
                        fileData.add(mediaFile)
                    }
                    totalFolderDataSize += mediaFile.totalSize
                    totalAudioSize += mediaFile.totalSize
                }
                cursor2.close()
            }

            realCount += fileData.size
            foldersData.fileDataList = fileData
            foldersData.totalItems = fileData.size.toLong()
            foldersData.selectedItems = fileData.size.toLong()

            foldersData.selectedSize = totalFolderDataSize
            foldersData.totalSize = totalFolderDataSize
            foldersData.totalSizeTxt = FileUtils.formatFileSize(totalFolderDataSize)
            folderListData[i] = foldersData
        }

            // A new list receives the folders, so categoryData does not share folderListData.
            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(folderListData)
            categoryData.isCanceled= false
            categoryData.isCompleted= false
            categoryData.currentProgress= 0
            categoryData.totalItems = realCount.toLong()
            categoryData.selectedItems = realCount.toLong()
            categoryData.totalSize = totalAudioSize
            categoryData.totalSizeTxt = FileUtils.formatFileSize(totalAudioSize)
            categoryData.isSelection = true
           categoryData.sharingStatus= STATUS.Send

        return Callable { categoryData }
    }

    /**
     * Lists installed applications and keeps those that have a launch intent, recording each APK's
     * size from publicSourceDir. Every kept app counts toward totalItemsCount, whether or not it
     * is a system app. The data goes into a single "Apps" folder inside the category passed in,
     * and the returned Callable is discarded by observerFetchApps.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun allApps(mContext: Context,categoryData: CategoryData): Callable<CategoryData> {
        val pm = mContext.packageManager
        val packages = pm?.getInstalledApplications(PackageManager.GET_META_DATA)
        val apkData = ArrayList<com.example.transferdatamodel.models.FileData>()
        var totalApkSize: Long = 0
        var totalItemsCount = 0
        // A null package list throws here, and the error reaches FetchAppsErrorConsumer through
        // the Completable.
        for (packageInfo in packages!!){
            val packageName = packageInfo?.packageName
            // Packages without a launcher entry, such as background-only components, are skipped
            // entirely and add nothing to any count or size.
            if (pm.getLaunchIntentForPackage(packageName!!)!=null){
                val fileData = com.example.transferdatamodel.models.FileData()
                // Compares the app's signing certificate with that of the platform package
                // "android". SIGNATURE_MATCH marks apps signed with the platform key as system
                // apps.
                val isSystemApp = pm.checkSignatures("android",packageInfo.packageName!!) == PackageManager.SIGNATURE_MATCH
                if (isSystemApp){
                    fileData.isSelection = true
                    fileData.isSystemApps= true
                }else{
                    // Only non-system apps get selectedItems 1; system apps keep the FileData
                    // default for that field.
                    fileData.selectedItems = 1
                    fileData.isSelection = true
                    fileData.isSystemApps =false
                }
                totalItemsCount++
                val file = File(packageInfo.publicSourceDir)
                // getAppName can throw NameNotFoundException, which ends the whole apps load
                // through the Completable's error path.
                fileData.fileName = getAppName(pm,packageInfo.packageName!!)
                // File.length returns 0 for an APK path that cannot be read, so such an app is
                // listed with size 0 rather than skipped.
                fileData.totalSize = file.length()
                fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
                fileData.filePath = file.absolutePath
                fileData.totalItems =1
                fileData.packageName = packageInfo.packageName!!
                fileData.categoryName = categoryData.categoryName
                totalApkSize += fileData.totalSize

                apkData.add(fileData)
            }
        }

        val foldersData = FoldersData()
        foldersData.folderName = mContext.getString(R.string.apps)
        foldersData.selectedSize = totalApkSize
        foldersData.totalSize = totalApkSize
        foldersData.totalSizeTxt = FileUtils.formatFileSize(totalApkSize)
        foldersData.fileDataList = apkData
        foldersData.totalItems = apkData.size.toLong()
        // totalItemsCount counts every app added to apkData, so selectedItems equals totalItems
        // here and in the category.
        foldersData.selectedItems = totalItemsCount.toLong()
        foldersData.isSelection = true

        val folderList = ArrayList<FoldersData>()
        folderList.add(foldersData)
            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(folderList)
            categoryData.totalSize = totalApkSize
            categoryData.totalSizeTxt = foldersData.totalSizeTxt
            categoryData.totalItems = apkData.size.toLong()
            categoryData.selectedItems = totalItemsCount.toLong()
            categoryData.isSelection = true
        return Callable { categoryData }
    }

    /**
     * Looks up the ApplicationInfo and returns the label the package manager resolves for it. It
     * throws NameNotFoundException for a package that is no longer installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppName(pm:PackageManager, packageName: String): String {
        val ai: ApplicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val applicationName = pm.getApplicationLabel(ai)
        return applicationName.toString()
    }

    /**
     * Finds files whose MIME type is one of six document types looked up from MimeTypeMap, in two
     * passes over the external Files table. The first pass collects folder names, using "root/"
     * when the bucket name is null. The second pass queries each folder again with the same MIME
     * filter. File names come from the path, not from a name column.
     */
    private fun allDocs(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.documents)
        categoryData.sharingStatus=STATUS.Send
        var totalDocsSize: Long = 0
        val folderListData: ArrayList<FoldersData> = ArrayList()
        var realCount = 0
        val columns =
            arrayOf(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_TAKEN)
        // The MIME strings come from the platform's extension map, so the filter matches whatever
        // types the map returns for these six extensions.
        val typeDoc = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc")
        val typePdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
        val typeDocx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")
        val typePPT = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt")
        val typePPTX = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")
        val typeExcel = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls")
        val cursor = mContext.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            columns,
            MediaStore.Files.FileColumns.MIME_TYPE + " IN (?,?,?,?,?,?)",
            arrayOf(
                typeDoc,
                typeDocx,
                typePPT,
                typePPTX,
                typePdf,
                typeExcel
            ),
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val foldersData = FoldersData()
                foldersData.folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                if (foldersData.folderName == null) {
                    foldersData.folderName = "root/"
                }
                foldersData.isCanceled = false
                foldersData.isCompleted = false
                foldersData.currentProgress = 0
                foldersData.isSelection = true
                if (!folderListData.contains(foldersData)) {
                    folderListData.add(foldersData)
                }
            }
            cursor.close()
        }
        for (i in folderListData.indices) {
            val foldersData = folderListData[i]

            val fileData: ArrayList<com.example.transferdatamodel.models.FileData> = ArrayList()
            val uris = MediaStore.Files.getContentUri("external")
            val selection =
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + "=? AND " + MediaStore.Files.FileColumns.MIME_TYPE + " IN (?,?,?,?,?,?)"
            // The arguments must keep this order: the folder name for "=?" first, then the six
            // types for the IN placeholders.
            val selectionArgs = arrayOf(
                foldersData.folderName, typeDoc, typeDocx, typePPT, typePPTX,
                typePdf, typeExcel
            )
            val cursor2 = mContext.contentResolver.query(
                uris, DataManager.projectionFiles, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_TAKEN + " DESC"
            )
            var totalFolderDataSize: Long = 0
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.filePath = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    // A null DATA value throws here, which fails the whole documents load and
                    // leaves isLoadingDocsStart set.
                    val file = File(mediaFile.filePath!!)
                    mediaFile.fileName = file.name
                    mediaFile.fileMimeType = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                    mediaFile.totalSize = cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)

                    mediaFile.isSelection = true
                    mediaFile.categoryName = categoryData.categoryName
                    // Only files larger than 0 bytes are listed, and realCount counts only those.
                    if (mediaFile.totalSize > 0) {
                        fileData.add(mediaFile)
                    }
                    totalFolderDataSize += mediaFile.totalSize
                    totalDocsSize += mediaFile.totalSize
                }
                cursor2.close()
            }

            realCount += fileData.size
            foldersData.fileDataList = fileData
            foldersData.totalItems = fileData.size.toLong()
            foldersData.selectedItems = fileData.size.toLong()

            foldersData.selectedSize = totalFolderDataSize
            foldersData.totalSize = totalFolderDataSize
            foldersData.totalSizeTxt = FileUtils.formatFileSize(totalFolderDataSize)
            folderListData[i] = foldersData
        }

            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(folderListData)
            categoryData.isCanceled= false
            categoryData.isCompleted= false
            categoryData.currentProgress= 0
            categoryData.totalItems = realCount.toLong()
            categoryData.selectedItems = realCount.toLong()
            categoryData.totalSize = totalDocsSize
            categoryData.totalSizeTxt = FileUtils.formatFileSize(totalDocsSize)
            categoryData.isSelection = true


        return Callable { categoryData }
    }

    /**
     * Collects every file in the external Files table whose MIME type is not among fourteen
     * document, image, video and audio types, grouped by bucket name. The results fill the
     * category passed in. Rows with a null bucket name are skipped in the first pass, so those
     * files never appear.
     */
    private fun allOthers(mContext: Context,categoryData: CategoryData): Callable<CategoryData> {
        val folderListData: ArrayList<FoldersData> = ArrayList()
        var realCount = 0
        var totalOtherFilesSize: Long = 0
        val columns =
            arrayOf(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_TAKEN)
        val typeDoc = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc")
        val typeJpg = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")
        val typeJpeg = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg")
        val typePng = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")
        val typeMp4 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")
        val typeWav = MimeTypeMap.getSingleton().getMimeTypeFromExtension("wav")
        val typeMp3 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")
        val typeOgg = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ogg")
        val typeAac = MimeTypeMap.getSingleton().getMimeTypeFromExtension("aac")
        val typePdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
        val typeDocx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")
        val typePPT = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt")
        val typePPTX = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")
        val typeExcel = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls")
        // Under SQL rules, a row whose mime_type is NULL does not satisfy NOT IN, so files and
        // entries without a MIME type are excluded.
        val cursor = mContext.contentResolver.query(
            MediaStore.Files.getContentUri("external"), columns,
            MediaStore.Files.FileColumns.MIME_TYPE + " NOT IN (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf(
                typeDoc,
                typeDocx,
                typePPT,
                typePPTX,
                typePdf,
                typeExcel,
                typeJpg,
                typeJpeg,
                typePng,
                typeMp4,
                typeWav,
                typeMp3,
                typeOgg,
                typeAac
            ),
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val foldersData = FoldersData()
                // Only rows with a bucket name create a folder, because the second query matches
                // by that name.
                if (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)) != null) {
                    foldersData.folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                    foldersData.isCanceled=false
                    foldersData.isCompleted=false
                    foldersData.currentProgress=0
                    foldersData.isSelection=true
                    if (!folderListData.contains(foldersData)) {
                        folderListData.add(foldersData)
                    }
                }
            }
            cursor.close()
        }
        for (i in folderListData.indices) {
            val foldersData = folderListData[i]

            val fileData: ArrayList<com.example.transferdatamodel.models.FileData> = ArrayList()
            val uris = MediaStore.Files.getContentUri("external")
            val selection =
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + "=? AND " + MediaStore.Files.FileColumns.MIME_TYPE + " NOT IN (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // The folder name goes first, for "=?", followed by the fourteen types in the same
            // order as in the first query.
            val selectionArgs = arrayOf(
                foldersData.folderName,
                typeDoc,
                typeDocx,
                typePPT,
                typePPTX,
                typePdf,
                typeExcel,
                typeJpg,
                typeJpeg,
                typePng,
                typeMp4,
                typeWav,
                typeMp3,
                typeOgg,
                typeAac
            )
            val cursor2 = mContext.contentResolver.query(
                uris, DataManager.projectionFiles, selection,
                selectionArgs, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC"
            )
            var totalFolderDataSize: Long = 0
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val mediaFile = com.example.transferdatamodel.models.FileData()
                    mediaFile.filePath =
                        cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    // As in allDocs, a null DATA value throws and fails the whole load, which then
                    // ends in FetchOthersErrorConsumer.
                    val file = File(mediaFile.filePath!!)
                    mediaFile.fileName = file.name
                    mediaFile.fileMimeType = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                    mediaFile.totalSize =
                        cursor2.getLong(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    mediaFile.isCanceled = false
                    mediaFile.isCompleted = false
                    mediaFile.currentProgress = 0
                    mediaFile.totalItems = 1
                    mediaFile.selectedItems = 1
                    mediaFile.totalSizeTxt = FileUtils.formatFileSize(mediaFile.totalSize)
                    mediaFile.isSelection = true
                    mediaFile.categoryName = categoryData.categoryName
                    if (mediaFile.totalSize > 0) {
                        fileData.add(mediaFile)
                    }
                    totalFolderDataSize += mediaFile.totalSize
                    totalOtherFilesSize += mediaFile.totalSize
                }
                cursor2.close()
            }

            realCount += fileData.size
            foldersData.fileDataList = fileData
            foldersData.totalItems = fileData.size.toLong()
            foldersData.selectedItems = fileData.size.toLong()

            foldersData.selectedSize = totalFolderDataSize
            foldersData.totalSize = totalFolderDataSize
            foldersData.totalSizeTxt = FileUtils.formatFileSize(totalFolderDataSize)
            folderListData[i] = foldersData
        }


            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(folderListData)
            categoryData.isCanceled= false
            categoryData.isCompleted= false
            categoryData.currentProgress= 0
            categoryData.totalItems = realCount.toLong()
            categoryData.selectedItems = realCount.toLong()
            categoryData.totalSize = totalOtherFilesSize
            categoryData.totalSizeTxt = FileUtils.formatFileSize(totalOtherFilesSize)
            categoryData.isSelection = true


        return Callable { categoryData }
    }


    /**
     * Wraps the calendar export as the only file of a single "Calendar" folder, so the category
     * reports one item and the file's byte size. If getCalendarEvent returns null, the !! below
     * throws.
     */
    private fun calendar(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        val fileData = com.example.transferdatamodel.models.FileData()
        val calendarEventFile = getCalendarEvent(mContext)
        // A calendar export with no events is an empty file, so the category reports size 0 but
        // still one item.
        fileData.totalSize = calendarEventFile!!.length()
        fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
        fileData.filePath = calendarEventFile.path
        fileData.fileName = calendarEventFile.name
        fileData.totalItems = 1
        fileData.selectedItems = 1
        fileData.isSelection = true
        fileData.categoryName = mContext.getString(R.string.calendar)

        val fileList = ArrayList<com.example.transferdatamodel.models.FileData>()
        fileList.add(fileData)

        val foldersData = FoldersData()
        foldersData.folderName = mContext.getString(R.string.calendar)
        foldersData.selectedSize = fileData.totalSize
        foldersData.totalSize = fileData.totalSize
        foldersData.totalSizeTxt = fileData.totalSizeTxt
        foldersData.fileDataList = fileList
        foldersData.totalItems = fileList.size.toLong()
        foldersData.selectedItems = fileList.size.toLong()
        foldersData.isSelection = true

        val foldersDataList = ArrayList<FoldersData>()
        foldersDataList.add(foldersData)


            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(foldersDataList)
            categoryData.totalSize = fileData.totalSize
            categoryData.totalSizeTxt = fileData.totalSizeTxt
            categoryData.totalItems = fileList.size.toLong()
            categoryData.selectedItems = fileList.size.toLong()
            categoryData.isSelection = true
            // import is set on the four exported categories (calendar, SMS, contacts, call logs)
            // and on none of the scanned ones.
            categoryData.import= true
            categoryData.categoryName= mContext.getString(R.string.calendar)
            categoryData.sharingStatus= STATUS.Send
            // setSendDataMap sets isLoading back to false when this category is published.
            categoryData.isLoading= true
        return Callable { categoryData }
    }

    /**
     * Builds the SMS category the same way as calendar(): a single folder holding the one JSON
     * file from getSMSLogsEvent, with counts of 1 and the file's size.
     */
    private fun sMS(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.sms)
        categoryData.sharingStatus= STATUS.Send
        val fileData = com.example.transferdatamodel.models.FileData()
        val smsLogsEventFile = getSMSLogsEvent(mContext)
        // getSMSLogsEvent returns null only after an IOException; the !! then throws, and the load
        // ends in onError.
        fileData.totalSize = smsLogsEventFile!!.length()
        fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
        fileData.filePath = smsLogsEventFile.path
        fileData.fileName = smsLogsEventFile.name
        fileData.totalItems = 1
        fileData.selectedItems = 1
        fileData.isSelection = true
        fileData.categoryName = categoryData.categoryName

        val fileList = ArrayList<com.example.transferdatamodel.models.FileData>()
        fileList.add(fileData)

        val foldersData = FoldersData()
        foldersData.folderName = mContext.getString(R.string.sms)
        foldersData.selectedSize = fileData.totalSize
        foldersData.totalSize = fileData.totalSize
        foldersData.totalSizeTxt = fileData.totalSizeTxt
        foldersData.fileDataList = fileList
        foldersData.totalItems = fileList.size.toLong()
        foldersData.selectedItems = fileList.size.toLong()
        foldersData.isSelection = true

        val foldersDataList = ArrayList<FoldersData>()
        foldersDataList.add(foldersData)


            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(foldersDataList)
            categoryData.totalSize = fileData.totalSize
            categoryData.totalSizeTxt = fileData.totalSizeTxt
            categoryData.totalItems = fileList.size.toLong()
            categoryData.selectedItems = fileList.size.toLong()
            categoryData.isSelection = true
            categoryData.import= true

        return Callable { categoryData }
    }

    /**
     * Runs on io inside observerFetchContacts' Completable. An IOException from writing the export
     * propagates to FetchContactsErrorConsumer, and the category is not published.
     */
    @Throws(IOException::class)
    private fun contacts(mContext: Context,categoryData: CategoryData): Callable<CategoryData> {
        val fileData = com.example.transferdatamodel.models.FileData()
        val vcardFile = getVcardString(mContext)
        // The size reported is the length of the written export, so a device without contacts
        // yields an empty file and size 0.
        fileData.totalSize = vcardFile.length()
        fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
        fileData.fileName = vcardFile.name
        fileData.filePath = vcardFile.path
        fileData.totalItems = 1
        fileData.selectedItems = 1
        fileData.isSelection = true
        fileData.categoryName = categoryData.categoryName

        val fileList = ArrayList<com.example.transferdatamodel.models.FileData>()
        fileList.add(fileData)

        val foldersData = FoldersData()
        foldersData.folderName = mContext.getString(R.string.contacts)
        foldersData.selectedSize = fileData.totalSize
        foldersData.totalSize = fileData.totalSize
        foldersData.totalSizeTxt = fileData.totalSizeTxt
        foldersData.fileDataList = fileList
        foldersData.totalItems = fileList.size.toLong()
        foldersData.selectedItems = fileList.size.toLong()
        foldersData.isSelection = true

        val foldersDataList = ArrayList<FoldersData>()
        foldersDataList.add(foldersData)


        categoryData.folderList = ArrayList()
        categoryData.folderList?.addAll(foldersDataList)
        categoryData.totalSize = fileData.totalSize
        categoryData.totalSizeTxt = fileData.totalSizeTxt
        categoryData.totalItems = fileList.size.toLong()
        categoryData.selectedItems = fileList.size.toLong()
        categoryData.isSelection = true
        categoryData.import= true

        return Callable {categoryData}
    }

    /**
     * Same single-file structure for call logs. Any failure in getCallDetails propagates through
     * the Callable to fetchCallLogs' onError.
     */
    private fun callLogs(mContext: Context): Callable<CategoryData> {
        val categoryData = CategoryData()
        categoryData.categoryName = mContext.getString(R.string.call_logs_title)
        categoryData.sharingStatus= STATUS.Send
        val fileData = com.example.transferdatamodel.models.FileData()
        val callDetails = getCallDetails(mContext)
        fileData.totalSize = callDetails.length()
        fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
        fileData.filePath = callDetails.path
        fileData.totalItems = 1
        fileData.selectedItems = 1
        fileData.isSelection = true
        fileData.categoryName = categoryData.categoryName

        val fileList = ArrayList<com.example.transferdatamodel.models.FileData>()
        fileList.add(fileData)

        val foldersData = FoldersData()
        foldersData.folderName = mContext.getString(R.string.call_logs_title)
        foldersData.selectedSize = fileData.totalSize
        foldersData.totalSize = fileData.totalSize
        foldersData.totalSizeTxt = fileData.totalSizeTxt
        foldersData.fileDataList = fileList
        foldersData.totalItems = fileList.size.toLong()
        foldersData.selectedItems = fileList.size.toLong()
        foldersData.isSelection = true

        val foldersDataList = ArrayList<FoldersData>()
        foldersDataList.add(foldersData)


            categoryData.folderList = ArrayList()
            categoryData.folderList?.addAll(foldersDataList)
            categoryData.totalSize = fileData.totalSize
            categoryData.totalSizeTxt = fileData.totalSizeTxt
            categoryData.totalItems = fileList.size.toLong()
            categoryData.selectedItems = fileList.size.toLong()
            categoryData.isSelection = true
            categoryData.import= true

        return Callable { categoryData }
    }



    /**
     * Deletes earlier exports whose path contains "Calendar" and creates a new Calendar file named
     * with the current time. It reads every event from the calendar provider and writes them as a
     * Gson JSON array, but only when at least one event was read. Returns null only after an
     * IOException; a null cursor or a bad number throws out of the method instead.
     */
    private fun getCalendarEvent(context: Context): File? {
        val calendarLogsModelList: ArrayList<CalendarLogsModel> = ArrayList()
        useExportDir(context)
        try {
            // After useExportDir the folder normally exists, so the else branch runs and clears
            // old exports. listFiles()!! throws if the folder cannot be listed.
            if (!csvPath.isDirectory) {
                csvPath.mkdirs()
            }else{
                val filesList = csvPath.listFiles()
                for (i in filesList!!.indices) {
                    if (filesList[i].path.contains("Calendar")) {
                        filesList[i].delete()
                    }
                }
            }
            // The current time in the name gives each export a new file, and the cleanup above
            // makes it the only calendar export in the folder.
            val file = File(csvPath.toString() + File.separator + "Calendar" + System.currentTimeMillis() + ".json")
            if (!file.isFile) {
                file.createNewFile()
            }

            val cursor = context.contentResolver
                .query(Uri.parse("content://com.android.calendar/events"), arrayOf(
                    "calendar_id",
                    "title",
                    "description",
                    "dtstart",
                    "dtend",
                    "eventLocation",
                    "allDay",
                    "rrule",
                    "duration"
                ), null, null, null)
            // Columns are read by index: 0 calendar_id, 1 title, 2 description, 3 dtstart, 4 dtend,
            // 5 eventLocation, 7 rrule, 8 duration. allDay is queried but not stored.
            cursor!!.moveToFirst()
            // CNames only sets the loop count to the number of rows; its slots are never filled.
            val CNames = arrayOfNulls<String>(cursor.count)
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    for (count1 in CNames.indices) {
                        val calendarLogsModel = CalendarLogsModel()
                        calendarLogsModel.calendarId = cursor.getString(0)
                        calendarLogsModel.title = cursor.getString(1)
                        calendarLogsModel.description = cursor.getString(2)
                        // dtstart is parsed with toLong, so a null or non-numeric start throws,
                        // while a null dtend stays null through ?..
                        calendarLogsModel.dtstart = cursor.getString(3).toLong()
                        calendarLogsModel.dtend = cursor.getString(4)?.toLong()
                        calendarLogsModel.eventLocation = cursor.getString(5)
                        calendarLogsModel.rule = cursor.getString(7)
                        calendarLogsModel.duration = cursor.getString(8)
                        calendarLogsModelList.add(calendarLogsModel)
                        cursor.moveToNext()
                    }
                }
            }
            cursor.close()
            // With no events nothing is written, and the file created above stays empty.
            if (calendarLogsModelList.size > 0) {
                val data = Gson().toJson(calendarLogsModelList)
                // The writer is closed right after the single write. An IOException from the write
                // goes to the catch, and the method returns null.
                val fileWriter = BufferedWriter(FileWriter(file))
                fileWriter.write(data)
                fileWriter.close()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Deletes earlier exports whose path contains "Messages" and writes a new Messages JSON file.
     * The query returns one row per address, and each row becomes one SMS model with its folder
     * chosen from the type value. The list is always written, so with no messages the file
     * contains an empty JSON array.
     */
    private fun getSMSLogsEvent(context: Context): File? {
        val smsModelList: ArrayList<SMS> = ArrayList()
        useExportDir(context)
        try {
            if (!csvPath.isDirectory) {
                csvPath.mkdirs()
            }else{
                val filesList = csvPath.listFiles()
                for (i in filesList!!.indices) {
                    if (filesList[i].path.contains("Messages")) {
                        filesList[i].delete()
                    }
                }
            }
            val file = File(csvPath.toString() + File.separator + "Messages" + System.currentTimeMillis() + ".json")
            if (!file.isFile) {
                file.createNewFile()
            }
            // The writer is opened before the query, so the new file exists even if the query
            // fails.
            val fileWriter = FileWriter(file)
            val bufferedWriter = BufferedWriter(fileWriter)
            // The selection closes the WHERE clause early so the rows are grouped by address
            val cursor = context.contentResolver.query(
                Uri.parse("content://sms"), arrayOf(
                    "DISTINCT address",
                    "MAX(_id) as _id",
                    "body",
                    "read",
                    "date",
                    "type"
                ), "address IS NOT NULL) GROUP BY (address",
                null, null
            )
            // A null cursor throws a NullPointerException here. The IOException handler does not
            // catch it, so it propagates to fetchSMS's onError.
            cursor!!.moveToFirst()
            val numRow = cursor.count
            if (cursor.moveToFirst()) {
                Log.d("SmsHelpers", "Hello getAllSmsToFile if 00981")
                // The loop runs exactly once per row. It advances in the finally block, so a row
                // whose read throws still moves the cursor on.
                for (i in 0 until numRow) {
                    val smsData = SMS()
                    Log.d(
                        "SmsHelpers", "Hello getAllSmsToFile if 0098 status " + cursor.getString(cursor.getColumnIndexOrThrow("type")) +
                                " address " + cursor.getString(cursor.getColumnIndexOrThrow("Address"))
                    )
                    try {
                        smsData.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                        smsData.address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
                        smsData.msg = cursor.getString(cursor.getColumnIndexOrThrow("body"))
                        smsData.readState = cursor.getString(cursor.getColumnIndexOrThrow("read"))
                        smsData.time = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                        smsData.contactNumber = smsData.address
                        // type is matched with contains on its string form, in this order: "1"
                        // inbox, "2" sent with deliverStatus 0, "3" draft, "4" outbox, "5" failed
                        // with deliverStatus 1, "6" queued. Any other value leaves folderName
                        // unset.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("1")) {
                            smsData.folderName = "inbox"
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("2")) {
                            smsData.folderName = "sent"
                            smsData.deliverStatus = 0
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("3")) {
                            smsData.folderName = "draft"
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("4")) {
                            smsData.folderName = "outbox"
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("5")) {
                            smsData.folderName = "failed"
                            smsData.deliverStatus = 1
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("type")).contains("6")) {
                            smsData.folderName = "queued"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The model is added even when a read above threw, so a row can be written
                        // with only the fields read before the failure.
                        smsModelList.add(smsData)
                        cursor.moveToNext()
                    }
                }
            }
            cursor.close()
            // Gson serializes the list in cursor order, and the single write is followed by close,
            // which flushes the buffered text.
            val data = Gson().toJson(smsModelList)
            bufferedWriter.write(data)
            bufferedWriter.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Writes every phone number of every contact into a new Contacts_ .txt file, as Gson JSON of a
     * ContactsModel. Earlier Contacts_ files are deleted first. A contact with two numbers gives
     * two entries with the same name, and contacts without numbers give none. With no contacts,
     * the file is created and left empty.
     */
    @Throws(IOException::class)
    private fun getVcardString(mContext: Context): File {
        val contactsList: ArrayList<ContactItemModel> = ArrayList()
        useExportDir(mContext)
        // listFiles()!! throws a NullPointerException when the export folder cannot be listed,
        // before any file is written.
        val filesList = csvPath.listFiles()
        for (i in filesList!!.indices) {
            if (filesList[i].path.contains("Contacts_")) {
                filesList[i].delete()
            }
        }
        val path = csvPath.toString() + File.separator + "Contacts_" + System.currentTimeMillis() + ".txt"
        val filetxt = File(path)
        if (filetxt.exists()) {
            filetxt.delete()
        }
        // FileWriter creates the file at once, which is why the empty-contacts branch below still
        // returns an existing, empty file.
        val fw = FileWriter(filetxt)
        val bw = BufferedWriter(fw)
        val phones = mContext.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (phones != null && phones.count > 0) {
            while (phones.moveToNext()) {
                val id = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val name = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE))
                // Only contacts that report at least one phone number trigger the per-contact
                // phone query.
                if (phones.getInt(phones.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    val pCursor = mContext.contentResolver
                        .query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id),
                            null
                        )
                    // Each row of the phone query is one number of this contact, and all of them
                    // are kept, including duplicates stored under different phone types.
                    while (pCursor != null && pCursor.moveToNext()) {
                        val phoneNo = pCursor.getString(pCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val contactItem = ContactItemModel()
                        contactItem.givenName= name
                        contactItem.number= phoneNo
                        contactsList.add(contactItem)
                    }
                    pCursor?.close()
                }
            }
            phones.close()

            val json = Gson()
            val contactsModel= ContactsModel()
            contactsModel.contactsList = contactsList
            // All entries are written once, after the whole contacts cursor has been read, so
            // memory use grows with the number of phone numbers.
            val data= json.toJson(contactsModel)
            bw.write(data)
            bw.close()

        } else {
            Log.d("TAG", "No Contacts in Your Phone")
            phones?.close()
            // Closing the writer without writing leaves a 0-byte file, which contacts() reports as
            // size 0.
            bw.close()
        }
        return filetxt
    }

    /**
     * Deletes earlier CallLogs_ exports, then writes every call log row as a CallLogsModel into a
     * new CallLogs_ JSON file. Outgoing, incoming and missed calls get a type name; any other type
     * code leaves callType null. callDate is the provider's millisecond value, passed through Date
     * without change.
     */
    private fun getCallDetails(mContext: Context): File {
        useExportDir(mContext)
        val filesList = csvPath.listFiles()
        for (i in filesList!!.indices) {
            if (filesList[i].path.contains("CallLogs_")) {
                filesList[i].delete()
            }
        }
        val callLogsModelList = ArrayList<CallLogsModel>()
        val path = csvPath.toString() + File.separator + "CallLogs_" + System.currentTimeMillis() + ".json"
        val filetxt = File(path)

        if (filetxt.exists()) {
            filetxt.delete()
        }


        val fw: Writer = FileWriter(filetxt)
        val bw = BufferedWriter(fw)

        callLogsModelList.clear()
        // A null cursor throws here before anything is written, leaving the new file open but
        // empty; the exception reaches fetchCallLogs' onError.
        val contacts =
            mContext.contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)!!
        val number = contacts.getColumnIndex(CallLog.Calls.NUMBER)
        val type = contacts.getColumnIndex(CallLog.Calls.TYPE)
        val date = contacts.getColumnIndex(CallLog.Calls.DATE)
        val duration = contacts.getColumnIndex(CallLog.Calls.DURATION)
        while (contacts.moveToNext()) {
            var callType: String? = null
            val phNumber = contacts.getString(number)
            val callTypeCode = contacts.getString(type)
            val callDate = contacts.getString(date)
            // Example: a stored "5000" becomes Date(5000), and .time gives 5000 again, so the
            // stored number is kept as is.
            val callDayTime = Date(callDate.toLong())
            val dateTime = callDayTime.time
            val callDuration = contacts.getString(duration)
            // The type string must parse as an Int, or toInt throws and fails the whole call-log
            // load.
            when (callTypeCode.toInt()) {
                CallLog.Calls.OUTGOING_TYPE -> callType = "OUTGOING"
                CallLog.Calls.INCOMING_TYPE -> callType = "INCOMING"
                CallLog.Calls.MISSED_TYPE -> callType = "MISSED"
            }

           val calllogs = CallLogsModel()
            calllogs.phoneNumber=phNumber
            calllogs.callType=callType
            calllogs.callDate=dateTime
            calllogs.callDuration=callDuration
            callLogsModelList.add(calllogs)

        }
        // An empty call log is written as an empty JSON array, so the export is never 0 bytes.
        val d= Gson().toJson(callLogsModelList)
        bw.write(d)
        bw.close()
        contacts.close()
        return filetxt
    }



    /**
     * Returns true only when neither the image load nor the video load is marked as running.
     */
    fun isFetchingData(): Boolean {
        return !isLoadingImageStart&&!isLoadingVideoStart
    }
    /**
     * Returns true only when none of the nine other loads has its Start flag set. A failed
     * Observable-based load keeps its flag set and keeps this false.
     */
    fun isFetchingSendClick(): Boolean {
        return !isLoadingAudioStart&&!isLoadingDocsStart&&!isLoadingAppsStart&&!isLoadingSmsStart&&!isLoadingCalendarStart&&!isLoadingCallLogsStart&&!isLoadingContactsStart&&!isLoadingOthersStart&&!isLoadingHiddenStart
    }
    /**
     * Clears isLoadingStart and every Finish flag, and sets DataHelper's selected and total sizes
     * to 0. The Start flags, dataMap and totalDataSelected are left as they are, so a running load
     * still blocks its own restart until it publishes.
     */
    fun clearAll(){
        isLoadingStart= false
        isLoadingAudioFinish = false
        isLoadingAppsFinish = false
        isLoadingDocsFinish = false
        isLoadingContactsFinish = false
        isLoadingCalendarFinish = false
        isLoadingOthersFinish = false
        isLoadingCallLogsFinish = false
        isLoadingSmsFinish = false
        isLoadingHiddenFinish= false
        DataHelper.setSelectedSize(0)
        DataHelper.setTotalSize(0)
    }

    /**
     * Copies the file at src 1001 times into each of five folders under external storage, naming
     * every copy IMG_ plus the current time in milliseconds. Copies made in the same millisecond
     * share a name. With overwrite true the later copy replaces the earlier one, so fewer than
     * 1001 files may remain in a folder.
     */
    @Throws(IOException::class)
    fun copyFile(context: Context, src: String) {
        val srcFile = File(src)
        val img1 = Environment.getExternalStorageDirectory().toString() + "/NewImages/Folder1/"
        val img2 = Environment.getExternalStorageDirectory().toString() + "/NewImages/Folder2/"
        val img3 = Environment.getExternalStorageDirectory().toString() + "/NewImages/Folder3/"
        val img4 = Environment.getExternalStorageDirectory().toString() + "/NewImages/Folder4/"
        val img5 = Environment.getExternalStorageDirectory().toString() + "/NewImages/Folder5/"
        // 0..1000 is inclusive, so each loop runs 1001 times.
        for (i in 0..1000){
            var folder = File(img1)
            if (!folder.exists()){
                folder.mkdir()
            }
           val src = File(srcFile.parent, srcFile.name)
            src.copyTo(File(img1, "IMG_${System.currentTimeMillis()}.jpg"), true)
        }
        for (i in 0..1000){
            var folder = File(img2)
            if (!folder.exists()){
                folder.mkdir()
            }
           val src = File(srcFile.parent, srcFile.name)
            src.copyTo(File(img2, "IMG_${System.currentTimeMillis()}.jpg"), true)
        }
        for (i in 0..1000){
            var folder = File(img3)
            if (!folder.exists()){
                folder.mkdir()
            }
            val src = File(srcFile.parent, srcFile.name)
            src.copyTo(File(img3, "IMG_${System.currentTimeMillis()}.jpg"), true)
        }
        for (i in 0..1000){
            var folder = File(img4)
            if (!folder.exists()){
                folder.mkdir()
            }
           val src = File(srcFile.parent, srcFile.name)
            // Here overwrite is false, so copyTo throws FileAlreadyExistsException on a name that
            // already exists, and that ends the whole method.
            src.copyTo(File(img4, "IMG_${System.currentTimeMillis()}.jpg"), false)
        }
        for (i in 0..1000){
            var folder = File(img5)
            if (!folder.exists()){
                folder.mkdir()
            }
            val src = File(srcFile.parent, srcFile.name)
            src.copyTo(File(img5, "IMG_${System.currentTimeMillis()}.jpg"), true)
        }
        DebugLogger.d("FetchData","Data copied")
  }

    /**
     * context!! throws on null before anything starts. The coroutine runs fillPendingImportList on
     * Dispatchers.IO in a new scope that is not kept, so this call returns at once and cannot
     * cancel that work.
     */
    fun isPendingImportList(context: Context?) {
       val mediaPreferences = MediaPreferences(context!!)
        CoroutineScope(Dispatchers.IO).launch {
            fillPendingImportList(ArrayList(),HashMap(),context,mediaPreferences)
        }
    }

    /**
     * Gives the category a fresh folder list before the walk, so the result holds only files found
     * in this pass. The returned Callable is discarded by observerFetchHiddenFiles.
     */
    private fun fetchAllHiddenFiles(categoryData: CategoryData): Callable<CategoryData> {
        categoryData.folderList = ArrayList()
        val internalStorage = Environment.getExternalStorageDirectory().path
        getHiddenFiles(internalStorage,categoryData)
        return Callable {categoryData}
    }

    /**
     * Recurses into visible directories, takes everything inside a hidden directory through
     * iterateHiddenFolders, adds hidden files, and ignores visible files. Example: a.png inside a
     * hidden ".cache" folder is added, and so is a hidden ".nomedia" file inside a visible "Music"
     * folder; a visible song.mp3 in "Music" is not. A directory that cannot be listed returns null
     * and is skipped.
     */
    private fun getHiddenFiles(path: String, categoryData: CategoryData) {
        val listFile = File(path).listFiles()
        if (listFile != null && listFile.isNotEmpty()){
            for (file in listFile) {
                if (file.isDirectory){
                    if (file.isHidden){
                         val foldersData = FoldersData()
                         iterateHiddenFolders(categoryData,file.path,foldersData)
                    }else{
                        getHiddenFiles(file.absolutePath,categoryData)
                    }
                }else{
                    if (file.isHidden){
                        createHiddenFolder(file,categoryData)
                    }
                }
            }
        }
    }

    /**
     * Every file at any depth under a hidden directory is added, whether or not that file is
     * hidden itself. Unreadable subdirectories are skipped.
     */
    private fun iterateHiddenFolders(categoryData: CategoryData, filePath: String, foldersData: FoldersData) {
        val listFile = File(filePath).listFiles()
        if (listFile != null && listFile.isNotEmpty()){
            for (file in listFile) {
                if (file.isDirectory){
                   iterateHiddenFolders(categoryData,file.absolutePath,foldersData)
                }else{
                    createHiddenFolder(file,categoryData)
                }
            }
        }
    }

    /**
     * Chooses a group from the MIME type: image, video and audio are checked in that order, text
     * or pdf goes to "Documents", and a null or other type goes to "Other". The group is found by
     * name in the category, and if several folders share the name, the last one wins. The file is
     * appended to the group, and both the group and the category totals grow by the file.
     */
    private fun createHiddenFolder(file: File, categoryData: CategoryData) {

        var folderName = "Other"
        var folderPath = ""
        val mimeType =  Utils.getMimeType(file)
        if (mimeType!=null){
            if (mimeType.contains("image")){
                folderName= "Image"
            }else if (mimeType.contains("video")){
                folderName= "Video"
            }else if (mimeType.contains("audio")){
                folderName= "Audio"
            }else if (mimeType.contains("text") || mimeType.contains("pdf")){
                folderName= "Documents"
            }
        }
        // folderPath is built from Utils.ROOT_DIRECTORY and the group name, and is kept only when
        // the group is created.
        folderPath = Utils.ROOT_DIRECTORY+"/"+folderName
        var hiddenFileList = FoldersData()
        categoryData.folderList?.let {
            for (data in it){
                if (data.folderName==folderName){
                    hiddenFileList = data
                }
            }
        }
        // A folder found in the list already has its name, so only a newly created FoldersData
        // gets its name and path here.
        if (hiddenFileList.folderName == null) {
            hiddenFileList.folderName = folderName
            hiddenFileList.folderPath = folderPath
        }
        val fileData = createHiddenFileData(categoryData,file)
        hiddenFileList.fileDataList?.add(fileData)
        hiddenFileList.totalItems= hiddenFileList.fileDataList?.size?.toLong()?:0
        hiddenFileList.totalSize = (hiddenFileList.totalSize+fileData.totalSize)
        hiddenFileList.totalSizeTxt  = FileUtils.formatFileSize(hiddenFileList.totalSize)
        hiddenFileList.selectedSize = hiddenFileList.totalSize
        hiddenFileList.selectedItems = hiddenFileList.totalItems
        hiddenFileList.isSelection = true

        // A new group is added on its first file only; later files reach it through the name
        // search above.
        if (categoryData.folderList?.contains(hiddenFileList) == false) {
            categoryData.folderList?.add(hiddenFileList)
        }

        // Example: a.png (500 bytes), b.png (200 bytes) and notes.txt (100 bytes) give an Image
        // folder with 2 items and 700 bytes, a Documents folder with 1 item and 100 bytes, and a
        // category with 3 items and 800 bytes. Selected values equal the totals.
        categoryData.totalItems= categoryData.totalItems + fileData.totalItems
        categoryData.totalSize = (categoryData.totalSize+fileData.totalSize)
        categoryData.totalSizeTxt  = FileUtils.formatFileSize(categoryData.totalSize)
        categoryData.selectedSize = categoryData.totalSize
        categoryData.selectedItems = categoryData.totalItems
        categoryData.isSelection = true

    }

    /**
     * Builds one selected FileData for the file. File.length gives 0 for a file that no longer
     * exists, so a file that vanished during the walk is listed with size 0.
     */
    private fun createHiddenFileData(categoryData: CategoryData, file: File): com.example.transferdatamodel.models.FileData {
        val fileData = com.example.transferdatamodel.models.FileData()
        fileData.totalSize = file.length()
        fileData.totalSizeTxt = FileUtils.formatFileSize(fileData.totalSize)
        fileData.filePath = file.path
        fileData.fileName = file.name
        fileData.totalItems = 1
        fileData.selectedItems = 1
        fileData.isSelection = true
        fileData.categoryName = categoryData.categoryName
        return fileData
    }


}
