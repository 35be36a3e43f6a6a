/*
 * Records one transfer entry: sender and receiver names, share type, device name, date, total and
 * per-file size, a String-keyed map of CategoryData, the other device's profile picture path, the
 * list of file paths, an import flag and a selection flag. Gson maps most fields to fixed JSON
 * keys, and the class is also Java Serializable. Identity comes from eight scalar fields shared by
 * equals and hashCode, so entries can be kept in sets and deduplicated while their collections and
 * flags still change.
 */
package com.evdadex.share.models;

import com.example.transferdatamodel.models.CategoryData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * As with the other Serializable models without a serialVersionUID, any field change alters the
 * derived ID and breaks reading older serialized streams.
 */
@SuppressWarnings("serial")
public class TransferFileData extends BaseModel implements Serializable {

    /**
     * Gson can build instances through this no-argument constructor, so field initializers such as
     * isSelection = false run.
     */
    public TransferFileData() {
        super();
    }

    @SerializedName("sib")
    private String senderName;
    @SerializedName("Rq")
    private String receiverName;
    @SerializedName("SHARE_TYPE")
    private int shareType;
    @SerializedName("DEVICENAME")
    private String deviceName;
    @SerializedName("KUb")
    private String transferDate;
    @SerializedName("JUb")
    private long transferFilesSize;
    /**
     * Stored as int, unlike the long transferFilesSize, so it cannot hold values above
     * Integer.MAX_VALUE; both sizes take part in equals and hashCode.
     */
    @SerializedName("fileSize")
    private int fileSize;
    @SerializedName("TransferListCategory")
    private HashMap<String, CategoryData> sendDataMap;
    @SerializedName("LUb")
    private String otherDeviceProfilePicPath;
    @SerializedName("IUb")
    private List<String> filePathList;
    @SerializedName("IMPORT_DATA")
    private boolean importData;
    /**
     * Has no SerializedName, so Gson writes and reads it under the key isSelection; it starts
     * false on construction.
     */
    private boolean isSelection = false;

    public boolean getSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public boolean getImportData() {
        return importData;
    }

    public void setImportData(boolean importData) {
        this.importData = importData;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }


    public HashMap<String, CategoryData> getSendDataMap() {
        return sendDataMap;
    }

    public void setSendDataMap(HashMap<String, CategoryData> sendDataMap) {
        this.sendDataMap = sendDataMap;
    }

    public long getTransferFilesSize() {
        return transferFilesSize;
    }

    public void setTransferFilesSize(long transferFilesSize) {
        this.transferFilesSize = transferFilesSize;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOtherDeviceProfilePicPath() {
        return otherDeviceProfilePicPath;
    }

    public void setOtherDeviceProfilePicPath(String otherDeviceProfilePicPath) {
        this.otherDeviceProfilePicPath = otherDeviceProfilePicPath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * This hashes a concatenation of the same eight fields that equals compares, which keeps the
     * two consistent. Null fields render as "null" instead of throwing. sendDataMap, filePathList,
     * importData and the selection flag are excluded, so changing them does not move an entry
     * already stored in a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
       // Numbers are appended without separators, so transferFilesSize 12 with fileSize 3 and
       // transferFilesSize 1 with fileSize 23 both contribute 123 to the string. Such pairs only
       // share a hash bucket, since equals still tells them apart.
       return (getSenderName()+
               getReceiverName()+
               getTransferDate()+
               getTransferFilesSize()+
               getFileSize()+
               getOtherDeviceProfilePicPath()+
               getShareType()+
               getDeviceName()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a TransferFileData, null included, is unequal.
        if (!(o instanceof TransferFileData)) return false;
        TransferFileData data = (TransferFileData) o;
        // Objects.equals treats two null names or dates as equal rather than throwing, consistent
        // with the null-as-text handling in hashCode. Sizes and share type are compared as
        // primitives with ==.
        return Objects.equals(getSenderName(), data.getSenderName()) &&
                Objects.equals(getReceiverName(), data.getReceiverName()) &&
                Objects.equals(getTransferDate(), data.getTransferDate()) &&
                getTransferFilesSize() == data.getTransferFilesSize() &&
                getFileSize() == data.getFileSize() &&
                Objects.equals(getOtherDeviceProfilePicPath(), data.getOtherDeviceProfilePicPath()) &&
                getShareType() == data.getShareType() &&
                Objects.equals(getDeviceName(), data.getDeviceName());
    }
}
