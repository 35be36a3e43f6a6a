/*
 * Mutable record for one text message of the SMS export, filled through setters; fields left unset
 * keep Java defaults, null for the strings and 0 for id, time and deliverStatus.
 */
package com.evdadex.share.models;

/** One message of the SMS export. */
public class SMS {
    private long id;
    private String address;
    private String msg;
    private String readState;
    /**
     * Public, so it can be read or written directly as well as through getTime and setTime; both
     * paths touch this same field.
     */
    public long _time;
    private String contactNumber;
    private String folderName;
    private int deliverStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public long getTime() {
        return _time;
    }

    public void setTime(long time) {
        this._time = time;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }
}
