package com.galrifen.poleshare;

import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWifiManager;

/** The host's Wi-Fi chip: a local-only hotspot starts at once with this name and password. */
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
        handler.post(() -> callback.onStarted(realWifiManager.new LocalOnlyHotspotReservation(config)));
    }

    @Implementation
    protected void stopLocalOnlyHotspot() {
    }
}
