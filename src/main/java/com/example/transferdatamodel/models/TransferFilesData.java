/*
 * Mutable holder for one file-transfer entry. It carries optional category, folder and single-file
 * objects, a map of FileData lists keyed by integer, and per-file name, path, size, progress,
 * status text and cancel and complete flags. Each field is read and written on its own through
 * plain accessors, with no checks or derived values, so callers must keep related fields such as
 * fileSize, formatFileSize and totalFileSize consistent. It implements Serializable, so instances
 * can be serialized as long as the referenced CategoryData, FoldersData and FileData values can be
 * too.
 */
package com.example.transferdatamodel.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TransferFilesData implements Serializable {

    private CategoryData categoryData;
    private FoldersData foldersData;
    private FileData fileData;
    private String sharingData;
    /**
     * Null until setFileList is called; the getter and setter hand over the same map and lists, so
     * changes made by any holder of them show up here.
     */
    private HashMap<Integer, ArrayList<FileData>> fileList;
    /**
     * Plain int with no accepted range enforced here; it defaults to 0 until set.
     */
    private int mediaType;
    private String packageName;
    private long totalFileSize;
    /**
     * Defaults to false; only setCanceled changes it.
     */
    private boolean isCanceled;
    private String fileName;
    private String filePath;
    private long fileSize;
    /**
     * Not clamped, so values outside any percent range are stored as given.
     */
    private int transferProgress;
    private String transferTxt;
    private boolean isCompleted;
    /**
     * Kept apart from fileSize and never recomputed, so it goes stale if only fileSize changes.
     */
    private String formatFileSize;


    public CategoryData getCategoryData() {
        return categoryData;
    }

    /**
     * Returns the value stored by setFoldersData, or null if it was never set.
     */
    public FoldersData getFolderData() {
        return foldersData;
    }

    public FileData getFileData() {
        return fileData;
    }

    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    public void setFoldersData(FoldersData foldersData) {
        this.foldersData = foldersData;
    }

    public void setFileData(FileData fileData) {
        this.fileData = fileData;
    }

    public String getSharingData() {
        return sharingData;
    }

    public void setSharingData(String sharingData) {
        this.sharingData = sharingData;
    }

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

    // File data
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    /**
     * Defaults to false and is independent of transferProgress; reaching any progress value does
     * not set it.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getFormatFileSize() {
        return formatFileSize;
    }

    public void setFormatFileSize(String formatFileSize) {
        this.formatFileSize = formatFileSize;
    }
}
