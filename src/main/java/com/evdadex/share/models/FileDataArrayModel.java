/*
 * Groups the FileData entries chosen for one transfer with a DeviceInfo and a sharing-type flag
 * into one Serializable object, so the selection and its device travel together as a single value.
 * The list and the DeviceInfo are stored and returned by reference.
 */
package com.evdadex.share.models;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class FileDataArrayModel implements Serializable {
    private ArrayList<FileData> selectedFileData;
    private DeviceInfo deviceInfo;
    private Boolean sharingType;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ArrayList<FileData> getSelectedFileData() {
        return selectedFileData;
    }

    public void setSelectedFileData(ArrayList<FileData> selectedFileData) {
        this.selectedFileData = selectedFileData;
    }

    public boolean getSharingType() {
        return sharingType;
    }

    public void setSharingType(Boolean sharingType) {
        this.sharingType = sharingType;
    }

}
