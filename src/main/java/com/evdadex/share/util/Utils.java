package com.evdadex.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.models.PauseData;
import com.evdadex.share.models.ReceivedFilesData;
import com.evdadex.share.models.TransferDataHistory;
import com.evdadex.share.models.TransferFileData;
import com.example.transferdatamodel.models.CategoryData;
import com.example.transferdatamodel.models.FileData;
import com.example.transferdatamodel.models.FoldersData;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Folders, hotspot addresses, time formats and the writers of the transfer history, the pause
 * list and the received-files list.
 */
public class Utils {

    /** Received files land under this folder of the external storage. */
    public static final String ROOT_DIRECTORY = Environment.getExternalStorageDirectory() + "/" + FileUtils.appFolderName;

    /**
     * Setting: the hotspot address. When set (system property {@code poleshare.hotspot.ip}), it is
     * taken as the address of the hotspot this phone hosts, instead of the one of a hotspot
     * interface.
     */
    public static final String HOTSPOT_IP_PROPERTY = "poleshare.hotspot.ip";

    private static final String KEY_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static final String DAY_FORMAT = "dd-MM-yyyy";

    public interface FILE_TRANSFER {
        int META_BUFFER_SIZE = 1024;
        int FILE_DATA_BUFFER = 64 * 1024;
        int DEFAULT_POSITION = -1;
    }

    /** A duration in milliseconds as "[h:]mm:ss" (the audio player's label). */
    public static String formatDuration(Context context, int millis) {
        return new Utilities().milliSecondsToTimer(millis);
    }

    /** A size in bytes in the device's short units (the audio player's label). */
    public static String formatSize(Context context, long bytes) {
        return android.text.format.Formatter.formatShortFileSize(context, bytes);
    }

    public static File getDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), FileUtils.appFolderName + "/" + name);
        dir.mkdirs();
        return dir;
    }

    /** The parent folder of a file, relative to the external storage root. */
    public static String getFolderName(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String parent = file.getAbsoluteFile().getParent();
        if (parent == null) {
            return "";
        }
        if (parent.startsWith(root + "/")) {
            return parent.substring(root.length() + 1);
        }
        return new File(parent).getName();
    }

    public static File saveProfilePic(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0, 149, 226));
        }
        File file = new File(getDirectory(".Profiles"), "my_profile.png");
        try {
            // Written to a file of its own and then moved into place: a connection that is sending
            // the picture (its size is sent first) never meets it half written by another.
            File part = File.createTempFile("my_profile", ".part", file.getParentFile());
            try (FileOutputStream out = new FileOutputStream(part)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (part.length() == 0) {
                    out.write(0);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap getUserImage(Context context) {
        return null;
    }

    /** Elapsed milliseconds as HH:MM:SS, or MM:SS below an hour. */
    public static String convertSecondsToHMmSs(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getHostHotSpotIp() {
        try {
            return getHostHotSpotIp(null);
        } catch (SocketException e) {
            return null;
        }
    }

    /** This phone's IPv4 address on the hotspot it hosts, or null. */
    public static String getHostHotSpotIp(Context context) throws SocketException {
        String setting = System.getProperty(HOTSPOT_IP_PROPERTY);
        if (setting != null && !setting.isEmpty()) {
            return setting;
        }
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            String name = ni.getName();
            if (!ni.isUp() || !(name.startsWith("ap") || name.startsWith("swlan") || name.startsWith("softap") || name.equals("wlan1"))) {
                continue;
            }
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** This phone's address on the app's hotspot it joined, or null when it is on another network. */
    public static String isConnectedToHotSpot(Context context, WifiApManager wifiApManager, boolean waitForIp) {
        android.net.wifi.WifiInfo info = wifiApManager.getConnectionInfo();
        if (info == null || !wifiApManager.isAppsHotSpotType(info.getSSID())) {
            return null;
        }
        for (int i = 0; i < (waitForIp ? 10 : 1); i++) {
            int ip = wifiApManager.getConnectionInfo().getIpAddress();
            if (ip != 0) {
                return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    public static String getMimeType(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName().replace(" ", "_"));
        return ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
    }

    public static Date getOnlyDateFromString(String key) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(key);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String getStringFromOnlyDate(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
    }

    private static String newKey() {
        return new SimpleDateFormat(KEY_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Saves one transfer to the history under the other phone's name (and its picture, where there
     * is one) and remembers its key for the transfer-complete screen.
     */
    public static void saveTransferHistory(Context context, boolean isSender, String otherName, String otherPicPath,
                                           long totalSize, List<String> filePathList,
                                           HashMap<String, CategoryData> transferMap, int fileCount) {
        String key = newKey();
        String myName = AppPreference.getInstance(context).getUserName();
        TransferFileData fileData = new TransferFileData();
        fileData.setShareType(isSender ? 1 : 0);
        fileData.setSenderName(isSender ? myName : otherName);
        fileData.setReceiverName(isSender ? otherName : myName);
        fileData.setDeviceName(otherName);
        fileData.setOtherDeviceProfilePicPath(otherPicPath);
        fileData.setTransferDate(key);
        fileData.setTransferFilesSize(totalSize);
        fileData.setFileSize(fileCount);
        fileData.setSendDataMap(transferMap);
        fileData.setFilePathList(filePathList);
        ArrayList<TransferFileData> list = new ArrayList<>();
        list.add(fileData);
        Map<String, ArrayList<TransferFileData>> listMap = new HashMap<>();
        listMap.put(key, list);
        TransferDataHistory history = new TransferDataHistory();
        history.setDeviceName(otherName);
        history.setProfilePicPath(otherPicPath);
        history.setLastTransferDate(key);
        history.setListMap(listMap);
        Prefs.saveObject(context, history, key);
        DataShare.getInstance(context).setLastSavedHistory(key);
    }

    /** Saves the point a transfer stopped at to the pause list. */
    public static void saveTransferPauseHistory(Context context, boolean isSender, String platform,
                                                CategoryData categoryData, FoldersData foldersData, FileData fileData,
                                                long transferred, long total, HashMap<String, CategoryData> transferMap,
                                                ArrayList<com.evdadex.share.models.FileData> fileList, String deviceId) {
        String key = newKey();
        String myName = AppPreference.getInstance(context).getUserName();
        PauseData pauseData = new PauseData();
        pauseData.setKey(key);
        pauseData.setSenderDevice(isSender ? myName : deviceId);
        pauseData.setReceiverDevice(isSender ? deviceId : myName);
        pauseData.setSenderPlatform(platform);
        pauseData.setCategoryData(categoryData);
        pauseData.setFoldersData(foldersData);
        pauseData.setFileData(fileData);
        pauseData.setTransferDate(key);
        pauseData.setTotalTransferSize(total);
        pauseData.setCurrentTransferSize(transferred);
        pauseData.setShareType(isSender ? 0 : 1);
        pauseData.setTransferMap(transferMap);
        pauseData.setFileList(fileList);
        PauseListPreference.INSTANCE.init(context);
        PauseListPreference.INSTANCE.setTransferPauseList(key, pauseData);
        PauseListPreference.INSTANCE.setNewEntry(true);
    }

    /** Saves what a receiver got, by category, for the received-files and pending-import lists. */
    public static void saveReceivedFiles(Context context, String senderName, ArrayList<CategoryData> categoryList, long total) {
        String key = DataShare.getInstance(context).getLastHistoryKey();
        if (key == null) {
            key = newKey();
        }
        ReceivedFIlesPreference.INSTANCE.init(context);
        ReceivedFIlesPreference.INSTANCE.setReceivedFiles(key, new ReceivedFilesData(senderName, categoryList, key, total, key));
        ReceivedFIlesPreference.INSTANCE.setLastSavedKey(key);
        ReceivedFIlesPreference.INSTANCE.setNewEntry(true);
    }
}
