/*
 * Runnable that schedules a call-reminder broadcast. It packs screen data, then reads the "delay"
 * and "types" entries from the semicolon-separated reminder settings. When the delay is
 * non-negative and the current screen type is enabled, it sets an exact alarm that delivers a
 * NOTIFICATION_SHOW intent to CallReminderNotificationReceiver. Any failure is logged, and in that
 * case nothing is scheduled.
 */
package com.calldorado.android.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.notifications.CallReminderNotificationReceiver;
import com.calldorado.data.Search;
import com.calldorado.util.ReminderUtil;

import java.util.Calendar;
import java.util.Date;

public final class CallerIdActivity$7 implements Runnable
{

    public final CallerIdActivity this$0;

    public CallerIdActivity$7(CallerIdActivity calleridactivity)
    {
        this$0 = calleridactivity;
    }

    @Override
    public final void run()
    {
        DebugLog.debug(CallerIdActivity.TAG, "Creating new notification");
        // The bundle is only a local holder; its values are read back when the intent is built
        // below.
        Bundle bundle = new Bundle();
        bundle.putInt("screen_type", this$0.screenType);
        bundle.putString("screenName", this$0.getScreenName());
        bundle.putLong("aftercallTime", this$0.aftercallTime);
        bundle.putString("phoneStateData", this$0.phoneStateData.toString());
        Object obj = this$0.search;
        Object obj1;
        Object obj2;
        Calendar calendar;
        int i;
        long l1;
        int j;
        try
        {
            obj1 = CalldoradoApplication.getInstance(this$0).getClientConfig();
            // Delay in minutes from the "delay=" entry of the reminder settings, -1 when missing
            String settings = ((ClientConfig) (obj1)).getCallReminderSettings();
            i = -1;
            try
            {
                // For example, settings "delay=30;types=missed" give i = 30. A null settings
                // string throws inside the try, leaves i at -1 and so blocks scheduling.
                for (String part : settings.split(";"))
                {
                    if (part.contains("delay"))
                    {
                        i = Integer.parseInt(part.split("=")[1]);
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                DebugLog.warn("P85", e.getMessage());
            }
            calendar = Calendar.getInstance();
            // 14 is Calendar.MILLISECOND, so adding 0 keeps the current time; 12 is
            // Calendar.MINUTE, so otherwise the alarm is i minutes from now.
            if (((ClientConfig) (obj1)).isReminderDelaySkipped())
            {
                calendar.add(14, 0);
            } else
            {
                calendar.add(12, i);
            }
            l1 = calendar.getTimeInMillis();
            int k = bundle.getInt("screen_type");
            // Whether the "types" entry enables reminders for this screen type
            String typeSettings = ((ClientConfig) (obj1)).getCallReminderSettings();
            boolean flag = false;
            try
            {
                for (String part : typeSettings.split(";"))
                {
                    // Screen type 3 maps to "missed", 4 maps to "redial" and any other type maps
                    // to "last". The same entry must contain both "types" and that word.
                    if (part.contains("types") && part.contains(k != 3 ? k != 4 ? "last" : "redial" : "missed"))
                    {
                        flag = true;
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                DebugLog.warn("P85", e.getMessage());
            }
            // A delay of -1 (missing or unparsable) or a disabled type means no alarm is set; only
            // the warning below is logged.
            if (i >= 0 && flag)
            {
                // The id depends on the screen type and aftercall time and also serves as the
                // PendingIntent request code. With 0x10000000 (FLAG_CANCEL_CURRENT), an earlier
                // pending reminder with the same id is replaced.
                j = ReminderUtil.getNotificationId(this$0, k, String.valueOf(bundle.getLong("aftercallTime")));
                obj2 = new Intent(this$0, CallReminderNotificationReceiver.class);
                ((Intent) (obj2)).putExtra("screen_type", k);
                ((Intent) (obj2)).putExtra("notificationId", j);
                ((Intent) (obj2)).putExtra("search", Search.toJson(((Search) (obj))).toString());
                ((Intent) (obj2)).putExtra("screenName", bundle.getString("screenName"));
                ((Intent) (obj2)).putExtra("phoneStateData", bundle.getString("phoneStateData"));
                ((Intent) (obj2)).setAction("com.calldorado.android.intent.NOTIFICATION_SHOW");
                obj2 = PendingIntent.getBroadcast(this$0, j, ((Intent) (obj2)), 0x10000000);
                obj1 = (AlarmManager)this$0.getSystemService("alarm");
                if (obj1 == null)
                {
                    DebugLog.warn("P85", "Notification not scheduled -> alarmManager = null");
                    return;
                }
                // On API 23+, setExactAndAllowWhileIdle lets the alarm fire during Doze. Type 0 is
                // RTC_WAKEUP, so l1 is a wall-clock time.
                if (android.os.Build.VERSION.SDK_INT >= 23)
                {
                    ((AlarmManager) (obj1)).setExactAndAllowWhileIdle(0, l1, ((PendingIntent) (obj2)));
                } else
                {
                    ((AlarmManager) (obj1)).setExact(0, l1, ((PendingIntent) (obj2)));
                }
                obj1 = "P85";
                obj2 = (new StringBuilder("callDuration ")).append(bundle.getLong("callDuration")).toString();
                DebugLog.info(((String) (obj1)), ((String) (obj2)));
                obj1 = "P85";
                obj2 = (new StringBuilder("screenType ")).append(k).append(" ").append(bundle.getString("screenName")).toString();
                DebugLog.info(((String) (obj1)), ((String) (obj2)));
                obj1 = "P85";
                obj2 = (new StringBuilder("aftercallTime ")).append((new Date(bundle.getLong("aftercallTime"))).toString()).toString();
                DebugLog.info(((String) (obj1)), ((String) (obj2)));
                DebugLog.info("P85", "scheduleAfterCallNotification id = ".concat(String.valueOf(j)));
                return;
            } else
            {
                DebugLog.warn("P85", (new StringBuilder("Notification not scheduled -> delay = ")).append(i).append(" typeEnabled = ").append(flag).toString());
            }
            return;
        }
        catch (Exception exception)
        {
            // Errors such as a missing app instance or config end up here, and the reminder is
            // skipped.
            DebugLog.warn("P85", exception.getMessage());
        }
    }
}
