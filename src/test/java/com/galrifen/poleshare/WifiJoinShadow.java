package com.galrifen.poleshare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/**
 * The host's Wi-Fi join for the sending phone of the start command: when the program asks for a
 * network and start.wifi (ssid:password) names the receiver's hotspot, the phone is on it at once
 * with address 127.0.0.2 (the receiver's hotspot is 127.0.0.1), and the network is reported
 * available; asked with another password, the join fails (the network is unavailable).
 */
@Implements(ConnectivityManager.class)
public class WifiJoinShadow extends ShadowConnectivityManager {
    @Implementation
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.requestNetwork(request, callback);
        String wifi = System.getProperty("start.wifi");
        if (wifi == null) {
            return;
        }
        String[] ssidAndPassword = wifi.split(":", 2);
        WifiConfiguration asked = ((WifiNetworkSpecifier) request.getNetworkSpecifier()).wifiConfiguration;
        if (ssidAndPassword.length < 2 || !("\"" + ssidAndPassword[1] + "\"").equals(asked.preSharedKey)) {
            // As on a phone, the join with a wrong password ends after a while with no network.
            new Handler(Looper.getMainLooper()).postDelayed(callback::onUnavailable, 5000);
            return;
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssidAndPassword[0] + "\"");
        try {
            shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAvailable(ShadowNetwork.newInstance(1)));
    }
}
