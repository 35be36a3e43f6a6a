package com.evdadex.share.util;

import java.util.Locale;

/** Time and progress arithmetic of the audio player. */
public class Utilities {

    /** Milliseconds as "[h:]mm:ss". */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = (milliseconds % 3600000) / 60000;
        long seconds = (milliseconds % 60000) / 1000;
        String time = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        return hours > 0 ? hours + ":" + time : time;
    }

    /** How far the current position is, in percent. */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration <= 0 ? 0 : (int) (currentDuration * 100 / totalDuration);
    }

    /** The position in milliseconds for a percentage of the total. */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
