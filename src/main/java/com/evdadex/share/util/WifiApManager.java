/*
 * Drives the phone's Wi-Fi for a transfer. On the receiving side, startHotSpot opens either a
 * local-only hotspot (Android 8 and later) or the app's own hotspot, which it enables by
 * reflection, and reports the name and password through HotspotListener. stopHotSpot undoes this.
 * On the sending side, requestWiFiScan starts a scan, and findWifiAndConnecttoShareAll then picks
 * an app hotspot from the latest results. It joins through connectToOreoConfig, which uses a
 * network request from Android 10 and a saved WifiConfiguration before that. The instance keeps
 * the hotspot reservation and the reported name and password between these calls.
 */
package com.evdadex.share.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The phone's Wi-Fi as the transfer uses it: the receiver opens a hotspot (a local-only hotspot
 * from Android 8, the app's own hotspot before), the sender finds it in the scan results and joins.
 */
@SuppressLint("MissingPermission")
public class WifiApManager {

    /** Name stem and password of the app's own hotspot (before Android 8). */
    public static final String APP_HOTSPOT_NAME = "PhoneSwitch";
    public static final String APP_HOTSPOT_PASSWORD = "PhoneSwitch123";
    /** A local-only hotspot's name, or a receiver's name marked as being on one. */
    private static final String OREO_HOTSPOT_NAME = "AndroidShare";
    /**
     * isOreoHotSpot matches a name that contains this mark anywhere, not only as a prefix.
     */
    public static final String OREO_MARK = "OREO";

    /**
     * Both callbacks run on the main thread in the Android 8+ path. Before that, they run on the
     * thread that calls startHotSpot.
     */
    public interface HotspotListener {
        void onHotspotStarted(String ssid, String password);

        void onHotspotFailed();
    }

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    /**
     * The local-only hotspot stays up only while this reservation is held open. stopHotSpot closes
     * it.
     */
    private WifiManager.LocalOnlyHotspotReservation reservation;
    /**
     * ssid and password are set when a hotspot starts and set back to null by clearMemory and
     * stopHotSpot.
     */
    private String ssid;
    private String password;

    public WifiApManager(Activity activity) {
        context = activity.getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String unquote(String name) {
        // Wi-Fi APIs return an SSID wrapped in double quotes. Stripping every quote lets a quoted
        // name and a bare one be compared, and a null name becomes "".
        return name == null ? "" : name.replace("\"", "");
    }

    public boolean isOreoHotSpot(String name) {
        String n = unquote(name);
        return n.startsWith(OREO_HOTSPOT_NAME) || n.contains(OREO_MARK);
    }

    public boolean isAppsHotSpotType(String name) {
        String n = unquote(name);
        // This also accepts every local-only hotspot name, because it includes isOreoHotSpot.
        return n.startsWith(APP_HOTSPOT_NAME) || isOreoHotSpot(n);
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void requestWiFiScan() {
        // The scan runs asynchronously. findWifiAndConnecttoShareAll reads whatever results the
        // last finished scan left.
        wifiManager.startScan();
    }

    public void registerNetworkCallBack(ConnectivityManager.NetworkCallback callback) {
        connectivityManager.registerNetworkCallback(
                new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback);
    }

    public void unRegisterNetworkCallBack(ConnectivityManager.NetworkCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // Unregistering a callback that was never registered, or was already removed, throws
            // this exception. The catch makes a repeated call harmless.
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    /**
     * Looks through the scan results: joins the app's own hotspot with its known password and
     * returns its name; returns a local-only hotspot's name without joining (its password comes
     * from the user); "name:joined" when already on the app's hotspot; null when none is found.
     */
    public String findWifiAndConnecttoShareAll(ConnectivityManager.NetworkCallback callback) {
        String current = unquote(getConnectionInfo().getSSID());
        // Only the app's own hotspot name is recognised here. Being joined to a local-only hotspot
        // is not reported this way.
        if (current.startsWith(APP_HOTSPOT_NAME)) {
            return current + ":joined";
        }
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return null;
        }
        // The first match in scan order wins. The local-only check must come first:
        // isAppsHotSpotType would also match those names and join them with the wrong password.
        for (ScanResult result : results) {
            if (isOreoHotSpot(result.SSID)) {
                return result.SSID;
            }
            if (isAppsHotSpotType(result.SSID)) {
                return connectToOreoConfig(result.SSID, APP_HOTSPOT_PASSWORD, callback);
            }
        }
        return null;
    }

    /** Joins a WPA2 network; returns its name, or null when the join could not be started. */
    @SuppressWarnings("deprecation")
    public String connectToOreoConfig(String name, String key, ConnectivityManager.NetworkCallback callback) {
        // Returning the name only means the request was filed. Whether the join worked arrives
        // later through the callback. Unregistering that callback releases the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder().setSsid(name).setWpa2Passphrase(key).build();
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier).build();
            connectivityManager.requestNetwork(request, callback);
            return name;
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and passphrase as text inside double quotes.
        config.SSID = "\"" + name + "\"";
        config.preSharedKey = "\"" + key + "\"";
        int id = wifiManager.addNetwork(config);
        if (id == -1 || !wifiManager.enableNetwork(id, true)) {
            return null;
        }
        wifiManager.reconnect();
        return name;
    }

    @SuppressWarnings("deprecation")
    public void disConnect() {
        // From Android 10 on, the join goes through requestNetwork, so this call does nothing
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wifiManager.disconnect();
        }
    }

    public void clearMemory() {
        ssid = null;
        password = null;
    }

    /** Opens the receiver's hotspot and reports its name and password. */
    @SuppressWarnings("deprecation")
    public void startHotSpot(HotspotListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The system picks the hotspot's name and password. Their values are only known
                // once onStarted runs.
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation r) {
                        reservation = r;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11 and later expose the settings as a SoftApConfiguration.
                            // Earlier versions use a WifiConfiguration.
                            ssid = r.getSoftApConfiguration().getSsid();
                            password = r.getSoftApConfiguration().getPassphrase();
                        } else {
                            ssid = r.getWifiConfiguration().SSID;
                            password = r.getWifiConfiguration().preSharedKey;
                        }
                        listener.onHotspotStarted(ssid, password);
                    }

                    @Override
                    public void onFailed(int reason) {
                        listener.onHotspotFailed();
                    }
                }, new Handler(Looper.getMainLooper()));
            } catch (RuntimeException e) {
                listener.onHotspotFailed();
            }
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        // The name is the shared stem, an underscore and the device model with its spaces removed.
        // The sender's prefix match in findWifiAndConnecttoShareAll depends on this form.
        config.SSID = APP_HOTSPOT_NAME + "_" + Build.MODEL.replace(" ", "");
        config.preSharedKey = APP_HOTSPOT_PASSWORD;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        if (setWifiApEnabled(config, true)) {
            ssid = config.SSID;
            password = config.preSharedKey;
            listener.onHotspotStarted(ssid, password);
        } else {
            listener.onHotspotFailed();
        }
    }

    public void stopHotSpot() {
        if (reservation != null) {
            reservation.close();
            reservation = null;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ssid != null) {
            setWifiApEnabled(null, false);
        }
        clearMemory();
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    @SuppressWarnings("deprecation")
    private boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        try {
            if (enabled) {
                // Wi-Fi client mode is switched off before the access point is enabled.
                wifiManager.setWifiEnabled(false);
            }
            // The method is looked up by name and signature at run time. If it is missing, or
            // anything else fails, the result is false.
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(wifiManager, config, enabled);
        } catch (Exception e) {
            return false;
        }
    }
}
