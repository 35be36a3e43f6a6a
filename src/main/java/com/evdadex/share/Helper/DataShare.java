/*
 * Keeps the state of one file transfer in a process-wide object and turns progress and completion
 * messages, which arrive as Bundles, into LiveData values for the UI. On the sending side,
 * onUpdateTransferList handles each progress message and onFileTransferComplete handles each
 * finished file: it marks the file done and asks SenderService to send the next entry of
 * fileDataList. The receiving side mirrors this with onUpdateReceiverTransferList and
 * onFileReceiverTransferComplete. Both sides add a file's bytes into the file, folder and category
 * models held in transferDataMap, so that map and fileDataList are expected to be set before
 * progress arrives. When the last file ends, history is saved through Utils and sharingComplete is
 * posted two seconds later.
 */
package com.evdadex.share.Helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.example.transferdatamodel.models.CategoryData;
import com.example.transferdatamodel.models.FoldersData;
import com.evdadex.share.models.FileData;
import com.evdadex.share.services.SenderService;
import com.evdadex.share.util.AppInfo;
import com.evdadex.share.util.DebugLogger;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.MediaData;
import com.evdadex.share.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Callers share one eagerly built instance through getInstance. The constructor is also public,
 * and an object built with it would have its own separate state.
 */
public class DataShare {
    private static final DataShare ourInstance = new DataShare();
    /**
     * Static and replaced on every getInstance call, so it holds whichever context was passed
     * last; onFileReceiverTransferComplete uses it for the received-files save.
     */
    private static Context mContext;
    private final String TAG = "DataShare";

    /**
     * Created lazily by either setTransferDataMap or getMutableTransferMap, so observers can
     * subscribe before any map is set; its value is the same object as transferDataMap.
     */
    private MutableLiveData<HashMap<String, CategoryData>> mutableTransferDataMap;

    /**
     * Maps the category key carried in FileData.getCategoryData to its category model; the
     * progress methods change the nested folder and file models in place rather than replacing
     * them.
     */
    private HashMap<String, CategoryData> transferDataMap;

    private String lastSavedHistoryKey;
    /**
     * Percent of the whole transfer, from 0 to 100 for normal input.
     */
    private final MutableLiveData<Integer> transferProgress = new MutableLiveData<>();

    /**
     * Text of the form "sent/total" built from the bundle text and the formatted total size.
     */
    private MutableLiveData<String> transferredSize = new MutableLiveData<>();
    /**
     * Despite its name, holds the first entry's total size minus the bundle's
     * FILE_CURRENT_TRANSFER value, which is the amount still left.
     */
    private MutableLiveData<Long> totalCurrentTransferredSize = new MutableLiveData<>();
    /**
     * Last category model touched by a progress update; savePauseList reads it back.
     */
    private MutableLiveData<CategoryData> tempCategoryLiveData = new MutableLiveData<>();
    /**
     * Last folder model touched by a progress update; savePauseList reads it back.
     */
    private MutableLiveData<FoldersData> tempFolderLiveData = new MutableLiveData<>();
    /**
     * Last file model touched by a progress update; savePauseList reads it back.
     */
    private MutableLiveData<com.example.transferdatamodel.models.FileData> tempFileLiveData = new MutableLiveData<>();
    private MutableLiveData<FileData> tempSingleFileLiveData = new MutableLiveData<>();
    /**
     * Bytes sent so far, derived from FILE_PROGRESS_TOTAL divided by 100.
     */
    public long totalFileSentSize = 0;
    private ArrayList<File> files;
    private MediaData mediaData;
    private AppInfo appInfo;
    /**
     * Ordered entries of the transfer; a bundle's POSITION indexes this list, and entry 0 supplies
     * the total size of the whole transfer.
     */
    private ArrayList<FileData> fileDataList;
    private MutableLiveData<ArrayList<FileData>> mutableFileList = new MutableLiveData<>();
    /**
     * Recorded at the first progress update that has a position, and left alone while it is
     * nonzero.
     */
    private long startTIme = 0;
    private boolean isCompleted = false;
    /**
     * Set by onFileTransferComplete; the pause and cancel messages are dropped while it is still
     * null.
     */
    private SenderService mSenderService;
    public long totalFileReceivedSize = 0;
    private MutableLiveData<Boolean> sharingComplete = new MutableLiveData<>();
    /**
     * Holds "path:size" entries for the history save. It is set to null by setFileDataList and
     * saveTransferHistory, and updateTransferList creates it again on demand.
     */
    private List<String> mTransferHistoryList = new ArrayList<>();
    private Boolean isSingleFileSharing = false;
    private String isFromPauseListKey = "";

    public DataShare() {
    }

    /**
     * Always returns the same instance; its only side effect is to replace the static context.
     */
    public static DataShare getInstance(Context context) {
        mContext = context;
        return ourInstance;
    }

    public void setLastSavedHistory(String key) {
        lastSavedHistoryKey = key;
    }

    // Get Last Saved Key From Transfer History
    public String getLastHistoryKey() {
        return lastSavedHistoryKey;
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    /**
     * Media data and app info exclude each other, so setting one clears the other.
     */
    public void setMediaData(MediaData mediaData2) {
        appInfo = null;
        mediaData = mediaData2;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Clears mediaData for the same reason setMediaData clears appInfo.
     */
    public void setAppInfo(AppInfo appInfo2) {
        mediaData = null;
        appInfo = appInfo2;
    }

    public void setSharingType(Boolean isSingleFile) {
        isSingleFileSharing = isSingleFile;
    }

    public Boolean getSharingType() {
        return isSingleFileSharing;
    }

  // Map for Sending and Receiving Message
    public void setTransferDataMap(HashMap<String, CategoryData> stringCategoryDataHashMap) {
        // Copies into a LinkedHashMap so the caller's iteration order is kept for
        // saveReceivedFilesList; the category objects themselves are shared, not copied.
        transferDataMap = new LinkedHashMap<>(stringCategoryDataHashMap);
        if (this.mutableTransferDataMap == null) {
            this.mutableTransferDataMap = new MutableLiveData<>();
        }
        // setValue must run on the main thread, unlike the postValue setters below, which may be
        // called from any thread.
        this.mutableTransferDataMap.setValue(transferDataMap);
    }

    public void setSharingComplete(boolean sharingComplete2) {
        // Posted asynchronously, so observers get the value on the main thread some time after
        // this returns.
        sharingComplete.postValue(sharingComplete2);
    }

    public MutableLiveData<HashMap<String, CategoryData>> getMutableTransferMap() {
        if (this.mutableTransferDataMap == null) {
            this.mutableTransferDataMap = new MutableLiveData<>();
        }
        return mutableTransferDataMap;
    }

    public MutableLiveData<Boolean> getSharingComplete() {
        return sharingComplete;
    }

    public void setTransferProgress(int progress) {
        transferProgress.postValue(progress);
    }

    public void setTransferProgressSize(String progress) {
        transferredSize.postValue(progress);
    }

    public void setTotalCurrentTransferredSize(long value) {
        totalCurrentTransferredSize.postValue(value);
    }

    public MutableLiveData<Integer> getMutableTransferProgress() {
        return transferProgress;
    }

    public MutableLiveData<String> getTransferredSize() {
        return transferredSize;
    }

    public MutableLiveData<Long> getCurrentTotalTransferredSize() {
        return totalCurrentTransferredSize;
    }

    public MutableLiveData<CategoryData> getTransferCategoryData() {
        if (this.tempCategoryLiveData == null) {
            this.tempCategoryLiveData = new MutableLiveData<>();
        }
        return tempCategoryLiveData;
    }

    public MutableLiveData<FoldersData> getTransferFoldersData() {
        if (this.tempFolderLiveData == null) {
            this.tempFolderLiveData = new MutableLiveData<>();
        }
        return tempFolderLiveData;
    }

    public MutableLiveData<com.example.transferdatamodel.models.FileData> getTransferFileData() {
        if (this.tempFileLiveData == null) {
            this.tempFileLiveData = new MutableLiveData<>();
        }
        return tempFileLiveData;
    }

    public MutableLiveData<FileData> getSingleTransferFileData() {
        if (tempSingleFileLiveData == null) {
            tempSingleFileLiveData = new MutableLiveData<>();
        }
        return tempSingleFileLiveData;
    }

    /**
     * Uses postValue so that a background thread can publish the model.
     */
    public void settempCategoryLiveData(CategoryData categoryData) {
        tempCategoryLiveData.postValue(categoryData);
    }

    public void settempFolderLiveData(FoldersData foldersData) {
        tempFolderLiveData.postValue(foldersData);
    }

    public void settempFileLiveData(com.example.transferdatamodel.models.FileData data) {
        tempFileLiveData.postValue(data);
    }

    public void setFileList(ArrayList<File> files2) {
        files = files2;
    }

    public ArrayList<File> getFiles() {
        return files;
    }

    public void setFromPauseListKey(String key) {
        isFromPauseListKey = key;
    }

    public String getIsFromPauseListKey() {
        return isFromPauseListKey;
    }

    /**
     * Must be called on the main thread because mutableFileList is updated with setValue.
     */
    public void setFileDataList(ArrayList<FileData> fileDataList2) {
        fileDataList = fileDataList2;
        // A new list starts a new transfer, so entries left by a cancelled or paused one are dropped.
        mTransferHistoryList = null;
        mutableFileList.setValue(fileDataList2);
    }

    public MutableLiveData<ArrayList<FileData>> getMutableFileList() {
        return mutableFileList;
    }

    public ArrayList<FileData> getFileDataList() {
        return fileDataList;
    }

    /**
     * Sender progress handler. FILE_PROGRESS_TOTAL and FILE_PROGRESS carry bytes times 100, so
     * dividing by a size in bytes yields a percent. fileDataList must be non-null here, since this
     * method does not check it.
     */
    public void onUpdateTransferList(Bundle bundle, Context context) {
        String progressData = bundle.getString("FILE_PROGRESS_TOTAL_TXT");
        long totalProgress = bundle.getLong("FILE_PROGRESS_TOTAL");
        int position = bundle.getInt("POSITION");
        long currentTransferredSize = bundle.getLong("FILE_PROGRESS");
        // The bytes sent so far, for the pause list.
        totalFileSentSize = totalProgress / 100;
        long fileCurrentTransferSize = bundle.getLong("FILE_CURRENT_TRANSFER");
        if (fileDataList.size() > 0) {
            FileData fileData = fileDataList.get(0);
            // Overall percent. Example: a total of 2000 bytes with 500 sent gives a value of
            // 50000, and 50000 / 2000 is 25. A total size of zero is shown as 100 so the division
            // cannot fail.
            setTransferProgress(fileData.getTotalFileSize() == 0 ? 100 : (int) (totalProgress / fileData.getTotalFileSize()));
            // FILE_PROGRESS_TOTAL_TXT must be present, because replace is called on it directly.
            // The "Sent" label and line breaks are stripped before the formatted total is
            // appended.
            setTransferProgressSize(progressData.replace("Sent", "").replace("\n", "") + "/" + FileUtils.formatFileSize(fileData.getTotalFileSize()));
            DebugLogger.INSTANCE.d("DataShare@@@", "Estimate Time Total FileSize " + fileData.getTotalFileSize() + "CurrentTransferredSizw " + fileCurrentTransferSize + "RemainingTransfer " + (fileData.getTotalFileSize() - fileCurrentTransferSize));
            setTotalCurrentTransferredSize(fileData.getTotalFileSize() - fileCurrentTransferSize);
            // A negative position updates only the overall values and skips the per-file update.
            if (position >= 0) {
                if (startTIme == 0) {
                    startTIme = System.currentTimeMillis();
                }
                // The position must be below the list size, since there is no upper-bound check on
                // this path.
                FileData fileData1 = fileDataList.get(position);
                int progress = 100;
                if (fileData1.getFileSize() != 0) {
                    // Per-file percent from the same hundredths scale. Example: 300 of 1200 bytes
                    // gives 30000 / 1200, which is 25.
                    progress = (int) (currentTransferredSize / fileData1.getFileSize());
                }
                if (fileData1.getFormatFileSize() == null) {
                    fileData1.setFormatFileSize(FileUtils.formatFileSize(fileData1.getFileSize()));
                }
                // Reset to false on every update; only onFileTransferComplete marks an entry done.
                fileData1.setCompleted(false);
                fileData1.setFileTransfer(currentTransferredSize);
                fileData1.setTransferProgress(progress);
                tempSingleFileLiveData.postValue(fileData1);
                updateSendDataProgress(fileData1, progress);
            }
        }
    }

    /**
     * Rolls one file's progress into its file, folder and category models. The category key must
     * exist in transferDataMap and both positions must be in range, because none of them is
     * checked here.
     */
    private void updateSendDataProgress(FileData fileData, int progress) {
        DebugLogger.INSTANCE.d("DataShare", "Hello Send fileData  " + progress + " " + fileData.getFileTransfer() + " " + fileData.getFileSize() + " " + fileData.getTransferTxt() + " " + fileData.getCategoryData() + " " + fileData.getSelectedFolderPosition() + " " + fileData.getSelectedFilePosition());
        CategoryData categoryData = transferDataMap.get(fileData.getCategoryData());
        FoldersData foldersData = categoryData.getFolderList().get(fileData.getSelectedFolderPosition());
        com.example.transferdatamodel.models.FileData data = foldersData.getFileDataList().get(fileData.getSelectedFilePosition());
        // A file model that has already been completed is skipped, so a late progress message
        // cannot add its bytes to the totals a second time.
        if (data.isCompleted()) {
            return;
        }
        data.setCurrentProgress(progress);
        // Converts the hundredths value back to bytes; at completion fileTransfer is fileSize
        // times 100, which makes this exactly the file size.
        data.setCurrentTransferredSize(fileData.getFileTransfer() / 100);
        data.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(data.getCurrentTransferredSize()));
        tempFileLiveData.postValue(data);
        DebugLogger.INSTANCE.d("DataShare", "Hello Send FilePath  " + data.getCurrentProgress() + " " + data.getCurrentTransferredSize() + " " + data.getTotalSize() + " " + data.getCurrentTransferredSizeTxt());
        DebugLogger.INSTANCE.d("DataShare", "Hello Send FilePath  " + categoryData.getCategoryName() + " " + foldersData.getFolderName() + " " + data.getFileName() + " " + fileData.getSelectedFilePosition());
        // Folder progress is the folder's bytes from completed files plus this file's live bytes.
        // Example: 400 completed bytes plus 250 live bytes in a 1000-byte folder gives 65 percent.
        // The stored folder sum is not changed here.
        long foldersCurrentTransferredSize = foldersData.getCurrentTransferredSize() + data.getCurrentTransferredSize();
        foldersData.setCurrentProgress(foldersData.getTotalSize() == 0 ? 100 : (int) ((foldersCurrentTransferredSize * 100) / foldersData.getTotalSize()));
        foldersData.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(foldersCurrentTransferredSize));
        tempFolderLiveData.postValue(foldersData);
        DebugLogger.INSTANCE.d("DataShare", "Hello Send foldersData  " + fileData.getCategoryData() + " " + fileData.getSelectedFolderPosition() + " " + fileData.getSelectedFilePosition() + " " + foldersData.getCurrentProgress() + " " + foldersData.getCurrentTransferredSize() + " " + foldersCurrentTransferredSize + " " + foldersData.getTotalSize() + " " + foldersData.getCurrentTransferredSizeTxt() + " " + FileUtils.formatFileSize(foldersData.getTotalSize()));
        // Category progress uses the same live sum as the folder, and a total size of zero shows
        // as 100.
        long categoryCurrentTransferredSize = categoryData.getCurrentTransferredSize() + data.getCurrentTransferredSize();
        categoryData.setCurrentProgress(categoryData.getTotalSize() == 0 ? 100 : (int) ((categoryCurrentTransferredSize * 100) / categoryData.getTotalSize()));
        categoryData.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(categoryCurrentTransferredSize));
        tempCategoryLiveData.postValue(categoryData);
        // A file counts as done only when its byte count equals the model's total size. Only then
        // are its bytes added for good to the folder and category sums, and the item counts
        // updated.
        if (data.getCurrentTransferredSize() == data.getTotalSize() && !data.isCompleted()) {
            DebugLogger.INSTANCE.d("DataShare", "Hello Send file transfer complete called " + data.getFilePath() + " " + data.getCurrentTransferredSize() + " " + data.getTotalSize());
            data.setCompleted(true);
            foldersData.setCurrentTransferredSize(foldersData.getCurrentTransferredSize() + data.getCurrentTransferredSize());
            categoryData.setCurrentTransferredSize(categoryData.getCurrentTransferredSize()+data.getCurrentTransferredSize());
            updateSendDataItems(categoryData, foldersData);
        }
        DebugLogger.INSTANCE.d("DataShare", "Hello Send categoryData  " + categoryCurrentTransferredSize + " " + categoryData.getCurrentProgress() + " " + categoryData.getCurrentTransferredSize() + " " + categoryData.getTotalSize() + " " + categoryData.getCurrentTransferredSizeTxt() + " " + FileUtils.formatFileSize(categoryData.getTotalSize()));

    }

    /**
     * The four named categories are shown as one unit: their item count is set to 1 rather than
     * incremented, and their folder count is not touched. Every other category adds one item to
     * both its folder and its category.
     */
    private void updateSendDataItems(CategoryData category, FoldersData foldersData) {
        DebugLogger.INSTANCE.d("DataShare", "Hello Send FolderData Items before  " + foldersData.getCurrentTransferredItems() + " " + foldersData.getTotalItems() + " " + category.getCurrentTransferredItems() + " " + category.getTotalItems());
        if (!category.getCategoryName().equals("Contacts") && !category.getCategoryName().equals("Calendar") && !category.getCategoryName().equals("SMS") && !category.getCategoryName().equals("Call Logs")) {
            foldersData.setCurrentTransferredItems(foldersData.getCurrentTransferredItems() + 1);
            tempFolderLiveData.postValue(foldersData);
            category.setCurrentTransferredItems(category.getCurrentTransferredItems() + 1);
            tempCategoryLiveData.postValue(category);
            DebugLogger.INSTANCE.d("DataShare", "Hello Send FolderData Items after  " + foldersData.getCurrentTransferredItems() + " " + foldersData.getTotalItems() + " " + category.getCurrentTransferredItems() + " " + category.getTotalItems());
            return;
        }
        category.setCurrentTransferredItems(1);
        tempCategoryLiveData.postValue(category);
    }

    // Called When File Transfer Complete For Send Device
    public void onFileTransferComplete(Bundle bundle, SenderService senderService, Context context, String platform, String deviceId, boolean isSingleFile) {
        mSenderService = senderService;
        if (fileDataList == null) {
            DebugLogger.INSTANCE.d("DataShare", " Device Disconnected fileDataList " + fileDataList);
            return;
        }
        int position = bundle.getInt("POSITION", -1);
        // In multi-file mode the finished entry is marked done and the next index is requested. In
        // single-file mode the position is used as given, and no entry is marked done or recorded
        // here.
        if (!isSingleFile) {
            if (position > -1 && position < fileDataList.size()) {
                FileData data = fileDataList.get(position);
                data.setCompleted(true);
                tempSingleFileLiveData.postValue(data);
                // Sets the progress to full so that updateSendDataProgress computes exactly the
                // file size and its completion check can pass.
                data.setFileTransfer(data.getFileSize() * 100);
                updateSendDataProgress(data, 100);
                // Records the finished file for the history save.
                updateTransferList(data.getFilePath() + ":" + data.getFileSize());
            }
            position++;
        }
        // Example: with 3 entries, finishing position 2 moves to 3, which is not below 3, so the
        // transfer ends instead of sending.
        if (position < fileDataList.size()) {
            if (mSenderService.isConnected()) {
                FileData fileData = fileDataList.get(position);
                File file = new File(fileData.getFilePath());
                Bundle dummyBundle = new Bundle();
                // A single-file request carries the folder, name, size and a
                // "category,folderPosition,filePosition" string, which the receiver splits on
                // commas to find the same models.
                if (isSingleFile) {
                    dummyBundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                    dummyBundle.putInt("POSITION", position);
                    dummyBundle.putString("FOLDER_NAME", fileData.getFolderName());
                    dummyBundle.putString("FILE_NAME", fileData.getFileName());
                    dummyBundle.putString("FILE_SIZE", String.valueOf(fileData.getFileSize()));
                    dummyBundle.putSerializable("FILE_PATH", file);
                    dummyBundle.putString("PLATFORM", "Android");
                    dummyBundle.putSerializable("CATEGORY_DATA_STRING", fileData.getCategoryData() + "," + fileData.getSelectedFolderPosition() + "," + fileData.getSelectedFilePosition());
                } else {
                    dummyBundle.putString("TYPE", "FILE_TRANSFER");
                    dummyBundle.putInt("POSITION", position);
                    dummyBundle.putSerializable("FILE_PATH", file);
                }
                // If the service is not connected, nothing is sent and the transfer waits; nothing
                // here retries.
                mSenderService.sendMessage(dummyBundle);
            } else {
             DebugLogger.INSTANCE.d("DataShare", " Device Disconnected mSenderService" + mSenderService.isConnected());
            }
            return;
        } else {
            // The history save runs only when the list is non-empty, because saveTransferHistory
            // reads entry 0.
            isCompleted = true;
            if (fileDataList.size() > 0) {
                saveTransferHistory(context, true, platform, deviceId);
                Handler handler = new Handler(Looper.getMainLooper());
                // The completion flag is posted two seconds later on the main looper rather than
                // at once.
                handler.postDelayed(() -> setSharingComplete(isCompleted), 2000);
            }
        }
    }

    // For Receive File update Ui
    public void onUpdateReceiverTransferList(Bundle bundle, String platform, Context context, String deviceId, boolean connectedPlatform) {
        if (fileDataList == null) {
            return;
        }
        int position = bundle.getInt("POSITION");
        long fileProgress = bundle.getLong("FILE_PROGRESS");
        String currentTransferredSize = bundle.getString("FILE_PROGRESS_TOTAL_TXT");
        long totalProgress = bundle.getLong("FILE_PROGRESS_TOTAL");
        String transferredSize = bundle.getString("FILE_PROGRESS_TXT");
        String categoryDataString = bundle.getString("CATEGORY_DATA_STRING");
        long fileCurrentTransferSize = bundle.getLong("FILE_CURRENT_TRANSFER");
        String[] fileDataNameArray = null;
        String filePath = bundle.getString("FILE_PATH");

        // Split on every comma; the first part is the category key and the next two must parse as
        // integers, or parseInt throws.
        if (categoryDataString != null) {
            fileDataNameArray = categoryDataString.split(",");
        }
        // The bytes received so far, for the pause list.
        totalFileReceivedSize = totalProgress / 100;
        if (fileDataList.size() > 0) {
            setTransferProgress(fileDataList.get(0).getTotalFileSize() == 0 ? 100 : (int) (totalProgress / fileDataList.get(0).getTotalFileSize()));
            // FILE_PROGRESS_TOTAL_TXT must be present, because replace is called on it directly;
            // the "Received" label is stripped.
            setTransferProgressSize(currentTransferredSize.replace("Received", "").replace("\n", "") + "/" + FileUtils.formatFileSize(fileDataList.get(0).getTotalFileSize()));
            setTotalCurrentTransferredSize(fileDataList.get(0).getTotalFileSize() - fileCurrentTransferSize);
            if (position >= 0) {
                // Unlike the sender path, a position past the end is ignored rather than read.
                if (position < fileDataList.size()) {
                    FileData fileData = fileDataList.get(position);
                    if (fileDataNameArray != null) {
                        // The entry's category and positions are overwritten from the sender's
                        // string, so the receiver finds the models the same way the sender does.
                        fileData.setCategoryData(fileDataNameArray[0].trim());
                        fileData.setSelectedFolderPosition(Integer.parseInt(fileDataNameArray[1].trim()));
                        fileData.setSelectedFilePosition(Integer.parseInt(fileDataNameArray[2].trim()));
                    }
                    int progress = 100;
                    if (fileData.getFileSize() != 0) {
                        progress = (int) (fileProgress / fileData.getFileSize());
                    }
                    if (fileData.getFormatFileSize() == null) {
                        fileData.setFormatFileSize(FileUtils.formatFileSize(fileData.getFileSize()));
                    }
                    // The bundle's FILE_PROGRESS_TXT is shown with the entry's formatted size, for
                    // example "300 KB / 1.2 MB".
                    String progressTxt = transferredSize + " / " + fileData.getFormatFileSize();
                    fileData.setCompleted(false);
                    fileData.setTransferTxt(progressTxt);
                    fileData.setFileTransfer(fileProgress);
                    fileData.setTransferProgress(progress);
                    tempSingleFileLiveData.postValue(fileData);
                    // The path is set only when the bundle carries one, so an earlier path is kept
                    // otherwise.
                    if (filePath != null) {
                        fileData.setFilePath(filePath);
                    }
                    DebugLogger.INSTANCE.d("DataShare", "File Progress" + fileData.getFilePath() + " " + fileData.getTransferProgress());
                    updateReceiveDataProgress(fileData, progress, context, connectedPlatform);
                }
            }
        }
    }

    // For Receive File update Ui
    private void updateReceiveDataProgress(FileData fileData, int progress, Context context, boolean connectedPlatform) {
        CategoryData categoryData = transferDataMap.get(fileData.getCategoryData());
        if (categoryData == null) {
            return;
        }
        if (fileData.getSelectedFolderPosition() >= categoryData.getFolderList().size()) {
            return;
        }
        FoldersData foldersData = categoryData.getFolderList().get(fileData.getSelectedFolderPosition());
        if (fileData.getSelectedFilePosition() >= foldersData.getFileDataList().size()) {
            return;
        }
        com.example.transferdatamodel.models.FileData data = foldersData.getFileDataList().get(fileData.getSelectedFilePosition());
        if (data.isCompleted()) {
            return;
        }
        data.setCurrentProgress(progress);
        data.setCurrentTransferredSize(fileData.getFileTransfer() / 100);
        data.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(data.getCurrentTransferredSize()));
        // An empty or null path on the entry leaves the model's existing path unchanged.
        if (fileData.getFilePath() != null && !fileData.getFilePath().isEmpty()) {
            data.setFilePath(fileData.getFilePath());
        }
        // The model also stores the connectedPlatform flag passed by the caller.
        data.setIosReceivePlatform(connectedPlatform);
        tempFileLiveData.postValue(data);
        long foldersCurrentTransferredSize = foldersData.getCurrentTransferredSize() + data.getCurrentTransferredSize();
        foldersData.setCurrentProgress(foldersData.getTotalSize() == 0 ? 100 : (int) ((foldersCurrentTransferredSize * 100) / foldersData.getTotalSize()));
        foldersData.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(foldersCurrentTransferredSize));
        tempFolderLiveData.postValue(foldersData);
        long categoryCurrentTransferredSize = categoryData.getCurrentTransferredSize() + data.getCurrentTransferredSize();
        categoryData.setCurrentProgress(categoryData.getTotalSize() == 0 ? 100 : (int) ((categoryCurrentTransferredSize * 100) / categoryData.getTotalSize()));
        categoryData.setCurrentTransferredSizeTxt(FileUtils.formatFileSize(categoryCurrentTransferredSize));
        tempCategoryLiveData.postValue(categoryData);
        // Same completion rule as the sender: the bytes must equal the model's total size, and the
        // completed flag ensures they are added to the sums at most once.
        if (data.getCurrentTransferredSize() == data.getTotalSize() && !data.isCompleted()) {
            data.setCompleted(true);
            foldersData.setCurrentTransferredSize(foldersData.getCurrentTransferredSize() + data.getCurrentTransferredSize());
            categoryData.setCurrentTransferredSize(categoryData.getCurrentTransferredSize()+data.getCurrentTransferredSize());
            updateReceiveDataItems(categoryData, foldersData);
        }
    }

    // For Receive File update Ui
    private void updateReceiveDataItems(CategoryData category, FoldersData foldersData) {
        if (!category.getCategoryName().equals("Contacts") && !category.getCategoryName().equals("Calendar") && !category.getCategoryName().equals("SMS") && !category.getCategoryName().equals("Call Logs")) {
            foldersData.setCurrentTransferredItems(foldersData.getCurrentTransferredItems() + 1);
            tempFolderLiveData.postValue(foldersData);
            category.setCurrentTransferredItems(category.getCurrentTransferredItems() + 1);
            tempCategoryLiveData.postValue(category);
            return;
        }
        category.setCurrentTransferredItems(1);
        tempCategoryLiveData.postValue(category);
    }

    // Called When File Receiving Complete
    public void onFileReceiverTransferComplete(Bundle bundle, Context context, String platform, String deviceId, boolean isConnectedPlatform) {
        int position = bundle.getInt("POSITION", -1);
        String categoryDataString = bundle.getString("CATEGORY_DATA_STRING");
        String filePath;
        String[] fileDataNameArray = null;
        if (categoryDataString != null) {
            fileDataNameArray = categoryDataString.split(",");
        }
        if (position > -1 && fileDataList != null && position < fileDataList.size()) {
            filePath = bundle.getString("FILE_PATH");
            FileData data = fileDataList.get(position);
            data.setCompleted(true);
            data.setTransferProgress(100);
            tempSingleFileLiveData.postValue(data);
            // The bundle's path replaces the entry's path only when isConnectedPlatform is true.
            if (isConnectedPlatform) {
                if (filePath != null) {
                    data.setFilePath(filePath);
                }
            }
            if (fileDataNameArray != null) {
                data.setCategoryData(fileDataNameArray[0].trim());
                data.setSelectedFolderPosition(Integer.parseInt(fileDataNameArray[1].trim()));
                data.setSelectedFilePosition(Integer.parseInt(fileDataNameArray[2].trim()));
            }
            DebugLogger.INSTANCE.d("DataShare", "File Progress" + data.getFilePath() + " " + data.getTransferProgress());
            // Sets the progress to full so that the model's byte count equals the file size and
            // the completion branch runs.
            data.setFileTransfer(data.getFileSize() * 100);
            updateReceiveDataProgress(data, 100, mContext, isConnectedPlatform);
            // The history entry uses the bundle's path, not the entry's stored path.
            updateTransferList(filePath + ":" + data.getFileSize());
        }
        if (fileDataList != null) {
            int size = fileDataList.size();
            // Completion is decided by the position being the last index, not by counting
            // completed entries. Example: with 4 entries, finishing position 3 ends the transfer.
            if (size > 0 && position == size - 1) {
                receivedFileTaskDone();
                saveTransferHistory(context, false, platform, deviceId);
                // Uses the static context from the last getInstance call, and entry 0's total size
                // as the transferred amount.
                saveReceivedFilesList(mContext, deviceId, fileDataList.get(0).getTotalFileSize());
            }
        }
    }

    // Save Transfer History
    public void saveTransferHistory(Context context, boolean isSender, String platform, String deviceId) {
        if (isSender) {
            Utils.saveTransferHistory(context, true, deviceId, null, fileDataList.get(0).getTotalFileSize(), mTransferHistoryList, transferDataMap, fileDataList.size());
        } else {
            Utils.saveTransferHistory(context, false, deviceId, null, fileDataList.get(0).getTotalFileSize(), mTransferHistoryList, transferDataMap, fileDataList.size());
        }
        // Set to null so the next transfer's entries start from a fresh list created in
        // updateTransferList.
        mTransferHistoryList = null;
    }

    // Adds a "path:size" entry to the transfer history list
    public void updateTransferList(String mFilePath) {
        if (mTransferHistoryList == null) {
            mTransferHistoryList = new ArrayList<>();
        }
        mTransferHistoryList.add(mFilePath);
    }

    // Save Paused And Cancel Data
    public void savePauseList(Context context, boolean isSender, String platform, long transferData, String deviceId) {
        if (fileDataList.size() > 0) {
            // getValue returns the value already delivered on the main thread, so a postValue
            // still pending is not seen here.
            CategoryData categoryData = tempCategoryLiveData.getValue();
            FoldersData foldersData = tempFolderLiveData.getValue();
            com.example.transferdatamodel.models.FileData fileData = tempFileLiveData.getValue();

            // The sender saves its sent byte count and the receiver saves its received byte count;
            // everything else passed on is the same.
            if (isSender) {
                DebugLogger.INSTANCE.d("DataShare", "Hello fileTransfer Canceled" + FileUtils.formatFileSize(totalFileSentSize) + FileUtils.formatFileSize(fileDataList.get(0).getTotalFileSize()));
                Utils.saveTransferPauseHistory(context, isSender, platform, categoryData, foldersData,
                        fileData, totalFileSentSize, transferData, transferDataMap, fileDataList, deviceId);
            } else {
                DebugLogger.INSTANCE.d("DataShare", "Hello fileTransfer Canceled" + FileUtils.formatFileSize(totalFileReceivedSize) + FileUtils.formatFileSize(fileDataList.get(0).getTotalFileSize()));
                Utils.saveTransferPauseHistory(context, isSender, platform, categoryData, foldersData, fileData,
                        totalFileReceivedSize, transferData, transferDataMap, fileDataList, deviceId);
            }
        }
    }

    // For Receive Device To Save Received All Files With Category
    public void saveReceivedFilesList(Context context, String senderName, long transferData) {
        String[] keyArray = transferDataMap.keySet().toArray(new String[transferDataMap.size()]);
        ArrayList<CategoryData> categoryDataList = new ArrayList<>();
        for (int i = 0; i < transferDataMap.size(); i++) {
            String key = keyArray[i];
            CategoryData categoryData1 = transferDataMap.get(key);
            categoryDataList.add(categoryData1);
        }
        Utils.saveReceivedFiles(context, senderName, categoryDataList, transferData);

    }

    // Send For Sender device Pause Transfer For Receive Device
    public void sendMessageToReceiver(boolean isPause) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "FILE_TRANSFER_PAUSE");
        bundle.putBoolean("TRANSFER_PAUSE", isPause);
        if (mSenderService != null) {
            mSenderService.sendMessage(bundle);
        }
    }

    // Send For Sender Device Cancel Transfer For Receive Device
    public void sendCancelMessageToReceiver() {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
        if (mSenderService != null) {
            mSenderService.sendMessage(bundle);
        }
    }

    //If File Received Task Done This Method Will Call After 2 Sec Wait
    public void receivedFileTaskDone() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> setSharingComplete(true), 2000);
    }

    // To Clear All File Data after send and receive file
    public void clearAll() {
        // Clears the map in place, so the object held as mutableTransferDataMap's value also
        // becomes empty without a new value being posted.
        transferDataMap.clear();
        // Replaces the LiveData instance, so later updates reach only observers that fetch it
        // again through getTransferredSize.
        transferredSize = new MutableLiveData<>();
        totalFileSentSize = 0;
        totalFileReceivedSize = 0;
        // Reset to an empty list rather than null, so updateTransferList can add to it directly.
        mTransferHistoryList = new ArrayList<>();
    }
}
