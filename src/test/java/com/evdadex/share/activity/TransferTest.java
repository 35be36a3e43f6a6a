package com.evdadex.share.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.Helper.PlatformHelper;
import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.models.TransferFileData;
import com.evdadex.share.services.IPDetectService;
import com.evdadex.share.util.AppConstant;
import com.evdadex.share.util.PauseListPreference;
import com.evdadex.share.models.PauseData;
import com.evdadex.share.util.Prefs;
import com.evdadex.share.util.TransferHelper;
import com.evdadex.share.util.Utils;
import com.example.transferdatamodel.models.CategoryData;
import com.example.transferdatamodel.models.FileData;
import com.example.transferdatamodel.models.FoldersData;
import com.galrifen.poleshare.HotspotShadow;
import com.galrifen.poleshare.Phone;
import com.google.gson.Gson;
import com.ralrovo.phoneswitch.util.DataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The two transfer screens, each with the other phone played by the engine's own connection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotspotShadow.class)
public class TransferTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<Bundle> peerEvents = new LinkedBlockingQueue<>();
    private final HashMap<String, byte[]> sent = new HashMap<>();
    private DeviceConnection peer;
    private ActivityController<? extends Activity> screen;

    @Before
    public void chooseFiles() throws Exception {
        new Phone();
        TransferHelper.INSTANCE.setResumed(true);
        DataShare.getInstance(context).setSharingComplete(false);
        HashMap<String, CategoryData> chosen = new HashMap<>();
        chosen.put("Images", category("Images", folder("DCIM/Camera", "a.jpg", "b.jpg")));
        chosen.put("Documents", category("Documents", folder("Documents", "c.pdf")));
        chosen.put("Contacts", category("Contacts", folder("Phone Switch Export", "Contacts1.json")));
        DataHelper.INSTANCE.setSendDataList(chosen);
        boolean[] done = {false};
        DataHelper.INSTANCE.getAllFiles(Robolectric.setupActivity(Activity.class), true, hasData -> done[0] = hasData);
        await(() -> done[0]);
    }

    @After
    public void tearDown() {
        TransferHelper.INSTANCE.setResumed(true);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (peer != null) {
            peer.tearDown();
        }
    }

    private FoldersData folder(String path, String... names) throws Exception {
        FoldersData folder = new FoldersData();
        folder.setFolderName(new File(path).getName());
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), path + "/" + name);
            file.getParentFile().mkdirs();
            byte[] data = new byte[20_000 + name.length() * 1000];
            new Random(name.hashCode()).nextBytes(data);
            Files.write(file.toPath(), data);
            sent.put(path + "/" + name, data);
            FileData fileData = new FileData();
            fileData.setFilePath(file.getPath());
            fileData.setTotalSize(data.length);
            fileData.setSelection(true);
            folder.getFileDataList().add(fileData);
            folder.setTotalSize(folder.getTotalSize() + data.length);
        }
        folder.setSelection(true);
        return folder;
    }

    private static CategoryData category(String name, FoldersData folder) {
        CategoryData category = new CategoryData();
        category.setCategoryName(name);
        category.getFolderList().add(folder);
        category.setTotalSize(folder.getTotalSize());
        category.setSelection(true);
        return category;
    }

    /** A phone's connection whose events land in the queue. */
    private static DeviceConnection connection(String name, BlockingQueue<Bundle> events) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        DeviceConnection connection = new DeviceConnection(new Handler(thread.getLooper(), msg -> {
            events.add(msg.getData());
            return true;
        }));
        connection.setUserName(name);
        return connection;
    }

    private static Bundle next(BlockingQueue<Bundle> events, String type) throws InterruptedException {
        while (true) {
            Bundle b = events.poll(20, TimeUnit.SECONDS);
            assertNotNull("no " + type, b);
            if (type.equals(b.getString("TYPE"))) {
                return b;
            }
        }
    }

    /** Lets the main looper run until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private boolean complete() {
        return Boolean.TRUE.equals(DataShare.getInstance(context).getSharingComplete().getValue());
    }

    /** Android keeps the sender's folders; an iPhone gets each file under its folder's name. */
    private void assertArrived(boolean underFolderName) throws Exception {
        for (String path : sent.keySet()) {
            File folder = new File(path).getParentFile();
            File arrived = new File(Utils.getDirectory(underFolderName ? folder.getName() : folder.getPath()), new File(path).getName());
            assertArrayEquals(path, sent.get(path), Files.readAllBytes(arrived.toPath()));
        }
    }

    /** Starts the sending phone and has it join the receiver's hotspot, which the peer hosts. */
    private void startSenderAndJoin() throws Exception {
        screen = Robolectric.buildActivity(SenderDeviceActivity.class).setup();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"PhoneSwitch_Pixel\"");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        TextView status = screen.get().findViewById(R.id.tv_status);
        await(() -> status.getText().toString().contains("Connected to HotSpot"));
        Thread.sleep(300);
        peer = connection("Bob", peerEvents);
        peer.connectToServer("127.0.0.2");
    }

    @Test
    public void androidSenderDeliversTheChosenFilesAndKeepsHistory() throws Exception {
        startSenderAndJoin();
        await(this::complete);
        assertArrived(false);
        assertEquals(1, Prefs.getDeviceTransferInfoList(context).size());
        assertEquals("Bob", Prefs.getDeviceTransferInfoList(context).get(0).getListMap().values().iterator().next().get(0).getReceiverName());
        assertEquals(4, DataShare.getInstance(context).getFileDataList().size());
    }

    @Test
    public void pausedSenderWaitsThenResumes() throws Exception {
        TransferHelper.INSTANCE.setResumed(false);
        startSenderAndJoin();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(complete());
        TransferHelper.INSTANCE.setResumed(true);
        await(this::complete);
        assertArrived(false);
    }

    @Test
    public void cancelKeepsThePausedPointAndClosesTheConnection() throws Exception {
        PauseListPreference.INSTANCE.init(context);
        HashSet<String> paused = new HashSet<>(PauseListPreference.INSTANCE.getAllPauseList().keySet());
        startSenderAndJoin();
        await(() -> peerEvents.stream().anyMatch(b -> "FILE_TRANSFER_COMPLETE".equals(b.getString("TYPE"))));
        TransferHelper.INSTANCE.setResumed(false);
        shadowOf(Looper.getMainLooper()).idle();
        DataShare.getInstance(context).sendCancelMessageToReceiver();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("Sharing-Interupt").putExtra("isCanceled", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        HashSet<String> now = new HashSet<>(PauseListPreference.INSTANCE.getAllPauseList().keySet());
        now.removeAll(paused);
        now.remove("NEW_ENTRY");
        assertEquals(1, now.size());
        // What was sent, in bytes, of the whole.
        PauseData entry = PauseListPreference.INSTANCE.getTransferPauseList(now.iterator().next());
        assertTrue(entry.getCurrentTransferSize() > 0);
        assertTrue(entry.getCurrentTransferSize() <= entry.getTotalTransferSize());
        screen.pause().stop().destroy();
        screen = null;
        assertNotNull(next(peerEvents, "DEVICE_DISCONNECTED"));
    }

    @Test
    public void androidReceiverFindsTheSenderOnItsHotspotAndGetsTheFiles() throws Exception {
        ArrayList<com.evdadex.share.models.FileData> list = DataShare.getInstance(context).getFileDataList();
        File listFile = new File(context.getCacheDir(), "list.json");
        Files.write(listFile.toPath(), new Gson().toJson(list).getBytes());
        PlatformHelper.INSTANCE.setSharingPlatform(AppConstant.ANDROID_RECEIVER);
        peer = connection("Alice", peerEvents);
        peer.createServer("127.0.0.2");
        screen = Robolectric.buildActivity(ReceiverShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sweep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(IPDetectService.class, sweep).create().startCommand(0, 1);
        // The sender phone, played here: the list once the receiver has called, then each file.
        await(() -> peerEvents.stream().anyMatch(b -> "DEVICE_INFO".equals(b.getString("TYPE"))));
        peer.sendMessage(message("LIST_TRANSFER", -1, listFile));
        while (!complete()) {
            Bundle event = peerEvents.poll();
            if (event != null && "FILE_TRANSFER_COMPLETE".equals(event.getString("TYPE"))) {
                int next = event.getInt("POSITION", -1) + 1;
                if (next < list.size()) {
                    peer.sendMessage(message("FILE_TRANSFER", next, new File(list.get(next).getFilePath())));
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertArrived(false);
        TransferFileData history = Prefs.getDeviceTransferInfoList(context).get(0).getListMap().values().iterator().next().get(0);
        assertEquals(0, history.getShareType());
        assertEquals("Alice", history.getSenderName());
    }

    private static Bundle message(String type, int position, File file) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        bundle.putString("name", "Alice");
        bundle.putInt("POSITION", position);
        bundle.putSerializable("FILE_PATH", file);
        return bundle;
    }

    @Test
    public void iphoneGetsTheFilesFromTheHotspotPhone() throws Exception {
        PlatformHelper.INSTANCE.setSharingPlatform(AppConstant.IOS_SENDER);
        screen = Robolectric.buildActivity(ReceiverShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = screen.get();
        assertEquals(HotspotShadow.SSID, ((TextView) activity.findViewById(R.id.tv_hotspot_name)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        Thread.sleep(500);
        peer = connection("iPhone", peerEvents);
        peer.connectToServer("127.0.0.1");
        await(this::complete);
        assertArrived(true);
    }

    @Test
    public void iphoneSendsItsFilesToThisPhoneAndItsLeavingIsADisconnect() throws Exception {
        ArrayList<com.evdadex.share.models.FileData> list = DataShare.getInstance(context).getFileDataList();
        File listFile = new File(context.getCacheDir(), "TransferFile.txt");
        Files.write(listFile.toPath(), new Gson().toJson(list).getBytes());
        BlockingQueue<Intent> shown = new LinkedBlockingQueue<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                shown.add(intent);
            }
        }, new IntentFilter("Receiver-Paused"));
        PlatformHelper.INSTANCE.setSharingPlatform(AppConstant.IOS_RECEIVER);
        screen = Robolectric.buildActivity(ReceiverShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        // The iPhone, played by the program's own iOS connection: it dials, sends its list, then
        // each file this phone asks for.
        peer = connection("iPhone", peerEvents);
        peer.setListTransferBundle(iosMessage("LIST_TRANSFER", -1, "LIST_TRANSFER", listFile, "none"));
        peer.connectToServer("127.0.0.1");
        while (!complete()) {
            Bundle event = peerEvents.poll();
            if (event != null && "NEXT_FILE_TRANSFER".equals(event.getString("TYPE")) && event.getInt("POSITION") < list.size()) {
                com.evdadex.share.models.FileData file = list.get(event.getInt("POSITION"));
                peer.sendMessage(iosMessage("FILE_TRANSFER_PROGRESS", event.getInt("POSITION"), file.getFolderName(), new File(file.getFilePath()),
                        file.getCategoryData() + "," + file.getSelectedFolderPosition() + "," + file.getSelectedFilePosition()));
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertArrived(true);
        assertEquals(100, (int) DataShare.getInstance(context).getMutableTransferProgress().getValue());
        peer.tearDown();
        await(() -> !shown.isEmpty());
        assertEquals("Device_Disconnected", shown.poll().getStringExtra("Transfer_Cancel"));
    }

    /** A message of the iOS protocol with its header fields, as DataShare builds it for an iPhone. */
    private static Bundle iosMessage(String type, int position, String folder, File file, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        bundle.putInt("POSITION", position);
        bundle.putString("FOLDER_NAME", folder);
        bundle.putString("FILE_NAME", file.getName());
        bundle.putString("FILE_SIZE", String.valueOf(file.length()));
        bundle.putString("PLATFORM", "iOS");
        bundle.putString("CATEGORY_DATA_STRING", category);
        bundle.putSerializable("FILE_PATH", file);
        return bundle;
    }
}
