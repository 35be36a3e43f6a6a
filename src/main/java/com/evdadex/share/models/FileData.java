/*
 * Holds one file entry of a share session as a mutable Serializable bean: its name, path, raw and
 * formatted size, package, category and folder positions, plus transfer state such as progress,
 * bytes sent, status text, and cancel and completion flags. Setters store values as given with no
 * checks. Several accessor names differ from the field they reach, so use the accessor pairs
 * rather than field names. Entries can nest, since fileList maps integer keys to further FileData
 * lists.
 */
package com.evdadex.share.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class shape, so
 * adding, removing or retyping a field makes streams written before the change fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public class FileData implements Serializable {
    private String fileName;
    private String fileURL;
    private String formatFileSize;
    /**
     * Gson reads and writes this field under the JSON key totalSize, while totalFileSize below
     * keeps its own name, so a JSON totalSize fills fileSize, not totalFileSize.
     */
    @SerializedName("totalSize")
    private long fileSize;
    private boolean sharingType;
    private String packageName;
    private String estimateTime;
    /**
     * Holds a String despite its name and is reached only through getSharingData and
     * setSharingData.
     */
    private String finalTransferHashMap;
    private String categoryName;
    private String folderName;
    /**
     * Nested entries keyed by integer; the whole tree of FileData objects is serialized along with
     * this one.
     */
    private HashMap<Integer, ArrayList<FileData>> fileList;
    /**
     * Reached through getSelectedFolderPosition, while folderListPosition below is reached through
     * getSelectedFilePosition; neither is range-checked.
     */
    private int folderDataPosition;
    private int folderListPosition;
    private long totalFileSize;
    private boolean isCanceled;
    private int transferProgress;
    private long fileTransfer;
    private String transferTxt;
    private int mediaType;
    private boolean isCompleted;


    public long getFileTransfer() {
        return fileTransfer;
    }

    public void setFileTransfer(long fileTransfer) {
        this.fileTransfer = fileTransfer;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getCategoryData() {
        return categoryName;
    }

    public int getSelectedFolderPosition() {
        return folderDataPosition;
    }

    public int getSelectedFilePosition() {
        return folderListPosition;
    }

    public void setCategoryData(String categoryData) {
        categoryName = categoryData;
    }

    public void setSelectedFolderPosition(int folderDataPosition) {
        this.folderDataPosition = folderDataPosition;
    }

    public void setSelectedFilePosition(int folderListPosition) {
        this.folderListPosition = folderListPosition;
    }


    public String getSharingData() {
        return finalTransferHashMap;
    }

    public void setSharingData(String sharingData) {
        finalTransferHashMap = sharingData;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in this object.
     */
    public HashMap<Integer, ArrayList<FileData>> getFileList() {
        return fileList;
    }

    public void setFileList(HashMap<Integer, ArrayList<FileData>> fileList) {
        this.fileList = fileList;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reads fileURL; setFilePath writes the same field.
     */
    public String getFilePath() {
        return fileURL;
    }

    public void setFilePath(String filePath) {
        this.fileURL = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getTransferProgress() {
        return transferProgress;
    }

    public void setTransferProgress(int transferProgress) {
        this.transferProgress = transferProgress;
    }

    public String getTransferTxt() {
        return transferTxt;
    }

    public void setTransferTxt(String transferTxt) {
        this.transferTxt = transferTxt;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getFormatFileSize() {
        return formatFileSize;
    }

    public void setFormatFileSize(String formatFileSize) {
        this.formatFileSize = formatFileSize;
    }

    public boolean getSharingType() {
        return sharingType;
    }

    public void setSharingType(boolean sharingType) {
        this.sharingType = sharingType;
    }
}
