/*
 * Replaces WifiManager under Robolectric so the program's hotspot and scan calls get fixed
 * answers. A hotspot request reports success through the caller's handler. With start.wifi set, a
 * scan lists one network and announces the results on the main looper three seconds later, so a
 * test sees them only once it moves that looper's clock that far.
 */
package com.galrifen.poleshare;

import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The host's Wi-Fi chip: a local-only hotspot starts at once with this name and password. With
 * start.wifi set (ssid:password, the start command's sending phone), a scan finds that hotspot after
 * a moment.
 */
@Implements(WifiManager.class)
public class HotspotShadow extends ShadowWifiManager {
    public static final String SSID = "AndroidShare_4821";
    public static final String PASSWORD = "k7Qm2xPa";

    @RealObject
    private WifiManager realWifiManager;

    @Implementation
    protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
        SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid(SSID)
                .setPassphrase(PASSWORD, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        // The reservation is an inner class of WifiManager, so it is built on the real manager;
        // posting makes onStarted run when the handler's looper next runs, not inside this call.
        handler.post(() -> callback.onStarted(realWifiManager.new LocalOnlyHotspotReservation(config)));
    }

    @Implementation
    protected boolean startScan() {
        String wifi = System.getProperty("start.wifi");
        if (wifi == null) {
            return super.startScan();
        }
        android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
        // Only the part before the first colon is the network name: "net:pw" gives "net".
        result.SSID = wifi.split(":")[0];
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        setScanResults(java.util.Collections.singletonList(result));
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        new Handler(android.os.Looper.getMainLooper()).postDelayed(
                () -> context.sendBroadcast(new android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)), 3000);
        return true;
    }

    @Implementation
    protected void stopLocalOnlyHotspot() {
    }
}
