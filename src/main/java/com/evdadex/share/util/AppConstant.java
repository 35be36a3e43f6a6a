/*
 * String constants: four role names that pair a platform with a direction, and the names used with
 * the IP-detection broadcast, which both sides must spell identically.
 */
package com.evdadex.share.util;

/** Platform names of a transfer and the names of the IP-detection broadcast. */
public class AppConstant {
    public static final String ANDROID_SENDER = "ANDROID_SENDER";
    public static final String ANDROID_RECEIVER = "ANDROID_RECEIVER";
    public static final String IOS_SENDER = "IOS_SENDER";
    public static final String IOS_RECEIVER = "IOS_RECEIVER";

    /**
     * The broadcast action; a receiver only gets these broadcasts if it registers for exactly this
     * string.
     */
    public static final String IPDetectReceiver = "com.galrifen.poleshare.IP_DETECT";
    public static final String SCAN_FINISHED = "SCAN_FINISHED";
    public static final String DEVICE_IP_FOUND = "DEVICE_IP_FOUND";
    public static final String HOTSPOT_CLIENT_RESULT = "HOTSPOT_CLIENT_RESULT";
}
