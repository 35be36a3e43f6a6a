package com.evdadex.share.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.evdadex.share.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Two phones of the Android protocol on this machine: the sender listens, the receiver dials. */
@RunWith(RobolectricTestRunner.class)
public class LoopbackTransferTest {
    private final BlockingQueue<Bundle> senderEvents = new LinkedBlockingQueue<>();
    private final BlockingQueue<Bundle> receiverEvents = new LinkedBlockingQueue<>();
    private DeviceConnection sender;
    private DeviceConnection receiver;

    public static DeviceConnection connection(String name, BlockingQueue<Bundle> events) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        DeviceConnection connection = new DeviceConnection(new Handler(thread.getLooper(), msg -> {
            events.add(msg.getData());
            return true;
        }));
        connection.setUserName(name);
        return connection;
    }

    public static Bundle next(BlockingQueue<Bundle> events, String type) throws InterruptedException {
        while (true) {
            Bundle b = events.poll(20, TimeUnit.SECONDS);
            assertNotNull("no " + type, b);
            if (type.equals(b.getString("TYPE"))) {
                return b;
            }
        }
    }

    @Before
    public void connect() throws Exception {
        System.setProperty(Utils.HOTSPOT_IP_PROPERTY, "127.0.0.1");
        sender = connection("Alice", senderEvents);
        receiver = connection("Bob", receiverEvents);
        sender.createServer("127.0.0.1");
        Thread.sleep(500);
        receiver.connectToServer("127.0.0.1");
        assertEquals("Bob", next(senderEvents, "DEVICE_INFO").getString("name"));
        assertEquals("Alice", next(receiverEvents, "DEVICE_INFO").getString("name"));
    }

    @After
    public void tearDown() {
        sender.tearDown();
        receiver.tearDown();
    }

    @Test
    public void fileArrivesWholeAndIsAcknowledged() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File photo = new File(dir, "photo.jpg");
        byte[] data = new byte[200_000];
        new Random(1).nextBytes(data);
        Files.write(photo.toPath(), data);

        Bundle file = new Bundle();
        file.putString("TYPE", "FILE_TRANSFER");
        file.putInt("POSITION", 0);
        file.putSerializable("FILE_PATH", photo);
        sender.sendMessage(file);

        Bundle received = next(receiverEvents, "FILE_TRANSFER_COMPLETE");
        assertEquals(0, received.getInt("POSITION"));
        File arrived = new File(Utils.getDirectory("DCIM"), "photo.jpg");
        assertArrayEquals(data, Files.readAllBytes(arrived.toPath()));
        assertEquals(0, next(senderEvents, "FILE_TRANSFER_COMPLETE").getInt("POSITION"));
    }
}
