/*
 * Holds one scanned client: its IP text, hardware address, device name, reachability, picture
 * path, and an oreo flag and count, and passes it between components as a Parcelable. Equality
 * compares device name and IP text, while the hash comes from the IP alone, so equal results with
 * a non-null IP hash the same.
 */
package com.evdadex.share.connection;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientScanResult implements Parcelable {

    /**
     * Starts as empty text, but the setter, the four-argument constructor and the parcel can each
     * make it null, and hashCode then throws.
     */
    private String IpAddr = "";
    private String HWAddr;
    private String Device;
    private boolean isReachable;

    private String mPicPath;
    private boolean isOreo=false;
    /**
     * Starts at MAX_OREO_SCAN, 5; the four-argument constructor leaves this field and isOreo at
     * their defaults, and mPicPath null.
     */
    private int oreoCount=5;
    public static final int MAX_OREO_SCAN = 5;

    public static final Creator<ClientScanResult> CREATOR = new Creator<ClientScanResult>() {
        @Override
        public ClientScanResult createFromParcel(Parcel in) {
            return new ClientScanResult(in);
        }

        @Override
        public ClientScanResult[] newArray(int size) {
            return new ClientScanResult[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them: IpAddr, HWAddr, Device,
     * reachability byte, mPicPath, oreo byte, oreoCount; changing one side without the other
     * shifts every later field.
     */
    protected ClientScanResult(Parcel p){
        super();
        IpAddr = p.readString();
        HWAddr = p.readString();
        Device = p.readString();
        isReachable = p.readByte()!=0;
        mPicPath = p.readString();
        isOreo = p.readByte()!=0;
        oreoCount = p.readInt();
    }

    public ClientScanResult(String ipAddr, String HWAddr, String device, boolean isReachable) {
        IpAddr = ipAddr;
        this.HWAddr = HWAddr;
        Device = device;
        this.isReachable = isReachable;
    }
    public ClientScanResult(){
        super();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IpAddr);
        dest.writeString(HWAddr);
        dest.writeString(Device);
        // Booleans go out as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        dest.writeByte((byte) (isReachable?1:0));
        dest.writeString(mPicPath);
        dest.writeByte((byte) (isOreo?1:0));
        dest.writeInt(oreoCount);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public String getIpAddr() {
        return IpAddr;
    }

    public void setIpAddr(String ipAddr) {
        IpAddr = ipAddr;
    }

    public String getHWAddr() {
        return HWAddr;
    }

    public void setHWAddr(String HWAddr) {
        this.HWAddr = HWAddr;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public void setReachable(boolean reachable) {
        isReachable = reachable;
    }

    public String getmPicPath() {
        return mPicPath;
    }

    public void setmPicPath(String mPicPath) {
        this.mPicPath = mPicPath;
    }

    @Override
    public int hashCode() {
        return IpAddr.hashCode();
    }

    public boolean isOreo() {
        return isOreo;
    }

    public void setOreo(boolean oreo) {
        isOreo = oreo;
    }

    public int getOreoCount() {
        return oreoCount;
    }

    public void setOreoCount(int oreoCount) {
        this.oreoCount = oreoCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a ClientScanResult is unequal. Device and IpAddr are compared
        // separately as text, so a null Device contributes the text "null".
        if (!(obj instanceof ClientScanResult)) return false;
        ClientScanResult c_obj=(ClientScanResult)obj;
        return String.valueOf(c_obj.Device).equals(String.valueOf(Device))
                && String.valueOf(c_obj.IpAddr).equals(String.valueOf(IpAddr));
    }
}
