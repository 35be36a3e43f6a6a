package com.evdadex.share.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.util.AppConstant;
import com.evdadex.share.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The receiver sweeps its hotspot's subnet (here loopback) and reports each address that answers. */
@RunWith(RobolectricTestRunner.class)
public class IPDetectServiceTest {
    @Test
    public void reportsReachableAddressesThenFinishes() throws Exception {
        System.setProperty(Utils.HOTSPOT_IP_PROPERTY, "127.0.0.1");
        Context context = RuntimeEnvironment.getApplication();
        Set<String> found = new HashSet<>();
        boolean[] finished = {false};
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getBooleanExtra(AppConstant.DEVICE_IP_FOUND, false)) {
                    found.add(((ClientScanResult) intent.getParcelableExtra(AppConstant.HOTSPOT_CLIENT_RESULT)).getIpAddr());
                }
                // OR-ing keeps the flag set once any broadcast has carried it.
                finished[0] |= intent.getBooleanExtra(AppConstant.SCAN_FINISHED, false);
            }
        }, new IntentFilter(AppConstant.IPDetectReceiver), Context.RECEIVER_NOT_EXPORTED);

        Robolectric.buildService(IPDetectService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 30_000;
        // Runs the main looper, where the broadcasts arrive, for up to 30 s of real time.
        while (!finished[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);
        assertTrue(found.contains("127.0.0.2"));
        // The phone's own hotspot address must not be reported as a client.
        assertTrue(!found.contains("127.0.0.1"));
    }
}
