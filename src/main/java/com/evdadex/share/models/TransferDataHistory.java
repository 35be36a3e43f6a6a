/*
 * Keeps the transfer history for one device: its name, last transfer date, profile picture path,
 * and a map from string keys to lists of TransferFileData. Both equals and hashCode read
 * deviceName only, so a HashSet, or a HashMap using these as keys, holds one history per device
 * name.
 */
package com.evdadex.share.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class TransferDataHistory extends BaseModel {

    public TransferDataHistory() {
        super();
    }

    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Gson uses these short keys in JSON, so renaming the Java fields is harmless, but changing a
     * key string stops earlier JSON from loading into that field.
     */
    @SerializedName("FUb")
    private String lastTransferDate;
    @SerializedName("GUb")
    private String profilePicPath;
    @SerializedName("HUb")
    private Map<String, ArrayList<TransferFileData>> listMap;


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLastTransferDate() {
        return lastTransferDate;
    }

    public void setLastTransferDate(String lastTransferDate) {
        this.lastTransferDate = lastTransferDate;
    }

    public String getProfilePicPath() {
        return profilePicPath;
    }

    public void setProfilePicPath(String profilePicPath) {
        this.profilePicPath = profilePicPath;
    }

    public Map<String, ArrayList<TransferFileData>> getListMap() {
        return listMap;
    }

    public void setListMap(Map<String, ArrayList<TransferFileData>> listMap) {
        this.listMap = listMap;
    }

    @Override
    public int hashCode() {
        return this.getDeviceName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a TransferDataHistory, null included, is unequal.
        if (!(o instanceof TransferDataHistory)) return false;
        TransferDataHistory data = (TransferDataHistory) o;
        return this.getDeviceName().equals(data.getDeviceName());
    }
}
