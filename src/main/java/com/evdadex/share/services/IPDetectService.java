/*
 * Finds reachable hosts on the hotspot subnet and reports each one by broadcast. A start command
 * launches the scan on a new thread unless one is running. That thread splits last octets 1 to 255
 * among 52 workers, releases them together with one latch and waits on another. Each reachable
 * address is broadcast as a client result. A final broadcast with the finished flag stops the
 * service. The shared running flag lets onDestroy halt workers between pings and mute later
 * broadcasts.
 */
package com.evdadex.share.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.util.AppConstant;
import com.evdadex.share.util.DebugLogger;
import com.evdadex.share.util.Utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.CountDownLatch;

public class IPDetectService extends Service {

    /**
     * Volatile because worker threads read it while onDestroy clears it on another thread.
     */
    private volatile boolean isServiceRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Start commands during an active scan are ignored, so only one scan runs at a time.
        if (!isServiceRunning) {
            isServiceRunning = true;

            new Thread(this::getDeviceIpFromPing).start();
        }

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isServiceRunning = false;
    }

    private void getDeviceIpFromPing(){
        String myLocalIpAddress = null;
        try {
            myLocalIpAddress = Utils.getHostHotSpotIp(IPDetectService.this);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Without a hotspot address there is nothing to scan, so the finished broadcast is sent at
        // once, which also stops the service.
        if(myLocalIpAddress == null){
            updateDeviceIpScan(IPDetectService.this, null);
            return;
        }
        DebugLogger.INSTANCE.d("IPDetectService","Hello Error in getAllConnectedDeviceIp " + myLocalIpAddress);

        String localIpSubnet = myLocalIpAddress.substring(0, myLocalIpAddress.lastIndexOf("."));
        DebugLogger.INSTANCE.d("IPDetectService","Hello Error in getAllConnectedDeviceIp subnet " + localIpSubnet);

        CountDownLatch start = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(52);
        long start_time = System.currentTimeMillis();

        // 52 threads, each pinging a block of 5 host addresses
        for(int i=0; i <= 51; i++){
            // Worker i covers i*5 up to but not including i*5+5. For i=0 that is 1 to 4, since 0
            // is raised to 1. For i=51 it is 255 only, since the end is capped at 256. So each
            // last octet from 1 to 255 is pinged by exactly one worker.
            int start_ip_value = i * 5;
            new IPDetectionThread(IPDetectService.this, myLocalIpAddress, localIpSubnet, Math.max(start_ip_value, 1), Math.min(start_ip_value + 5, 256),
                    start, done).start();
        }

        DebugLogger.INSTANCE.d("IPDetectService","Hello Error in updateDeviceIpScan time : "+ (System.currentTimeMillis() - start_time));

        // Released only after all 52 workers exist, so they start pinging together.
        start.countDown();
        try {
            // Blocks this scan thread, not the main thread. If interrupted, it goes straight on to
            // the finished broadcast.
            done.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        DebugLogger.INSTANCE.d("IPDetectService","Hello Error in updateDeviceIpScan finish time : "+ (System.currentTimeMillis() - start_time));

        updateDeviceIpScan(IPDetectService.this, null);
    }

    /**
     * Called from many worker threads at once. Once the running flag is cleared, nothing more is
     * sent. A null result means the scan ended: it broadcasts the finished flag and stops the
     * service. A non-null result is broadcast as a found client.
     */
    private static void updateDeviceIpScan(IPDetectService iDetectService,
                                           ClientScanResult result) {
        if (iDetectService == null) {
            return;
        }

        if(!iDetectService.isServiceRunning){
            return;
        }

        Intent intent = new Intent(AppConstant.IPDetectReceiver);
        if (result == null) {
            intent.putExtra(AppConstant.SCAN_FINISHED, true);
            iDetectService.sendBroadcast(intent);

            iDetectService.stopSelf();
        } else {
            intent.putExtra(AppConstant.DEVICE_IP_FOUND, true);
            intent.putExtra(AppConstant.HOTSPOT_CLIENT_RESULT, result);
            iDetectService.sendBroadcast(intent);
        }
    }

    private static class IPDetectionThread extends Thread {
        final IPDetectService iDetectService;
        private final String myLocalIpAddress;
        private final String localIpSubnet;
        private final int start_value;
        private final int end_value;
        private CountDownLatch start, done;

        IPDetectionThread(IPDetectService iDetectService, String myLocalIpAddress,
                          String localIpSubnet, int start, int end, CountDownLatch start1, CountDownLatch done1) {
            this.iDetectService = iDetectService;
            this.myLocalIpAddress = myLocalIpAddress;
            this.localIpSubnet = localIpSubnet;
            this.start_value = start;
            this.end_value = end;
            this.start = start1;
            this.done = done1;
        }

        @Override
        public void run() {

            try {
                // If interrupted while waiting, the worker goes on to scan its block anyway.
                this.start.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startDetectingClientIp(myLocalIpAddress, localIpSubnet, start_value, end_value);
            DebugLogger.INSTANCE.d("IPDetectService", "IPDetectionThread end ip : " + end_value);
            // Reached whether or not any host answered, so the done latch reaches zero once every
            // worker has returned.
            this.done.countDown();
        }

        private void startDetectingClientIp(String myLocalIpAddress, String
                localIpSubnet, int startIp, int endIp) {
            // The running flag is checked on every pass, so a destroyed service skips the
            // remaining addresses in the block.
            for (int i = startIp; i < endIp && this.iDetectService.isServiceRunning; i++) {
                // Only the local ip address subnet is checked
                String ipToCheck = localIpSubnet + "." + i;

                //Skip if the IP address is the local ip address
                if (ipToCheck.equals(myLocalIpAddress)) {
                    continue;
                }

                this.checkClientIPAvailability(ipToCheck);
            }
        }

        private void checkClientIPAvailability(String ipToCheck) {
            if(!this.iDetectService.isServiceRunning){
                return;
            }

            boolean hostIsReachable = false;
            try {
                // Waits up to 300 ms per address; an IOException leaves the host counted as
                // unreachable.
                hostIsReachable = InetAddress.getByName(ipToCheck).isReachable(300);
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Checked again because the service may have been destroyed during the probe.
            if(!this.iDetectService.isServiceRunning){
                return;
            }

            if (hostIsReachable) {
                DebugLogger.INSTANCE.d("IPDetectService","Hello Error in updateDeviceIpScan is reachable : "+ ipToCheck + " " + hostIsReachable);
                // Only the address is known here, so the two other strings are passed empty.
                updateDeviceIpScan(this.iDetectService,
                        new ClientScanResult(
                                ipToCheck, "", "", true));
            }
        }
    }
}
