package com.galrifen.poleshare;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.Arrays;

/**
 * The host's main thread for the start command. Robolectric's main looper runs all that is due
 * before it comes to rest, so a runnable that posts itself again at once (a player's progress
 * ticker) would hold it for ever; on a phone it runs while the screen goes on. Here such a
 * runnable runs again one frame (16 ms) later.
 */
@Implements(MessageQueue.class)
public class FrameShadow extends ShadowPausedMessageQueue {
    @Implementation
    @Override
    protected boolean enqueueMessage(Message msg, long when) {
        Runnable callback = msg.getCallback();
        if (callback != null && when <= SystemClock.uptimeMillis() && Looper.getMainLooper().isCurrentThread()
                && Arrays.stream(new Throwable().getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("run")
                && frame.getClassName().equals(callback.getClass().getName()))) {
            when = SystemClock.uptimeMillis() + 16;
        }
        return super.enqueueMessage(msg, when);
    }
}
