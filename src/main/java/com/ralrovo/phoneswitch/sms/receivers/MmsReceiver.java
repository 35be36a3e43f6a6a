/*
 * A BroadcastReceiver whose onReceive returns without using the context or intent.
 */
package com.ralrovo.phoneswitch.sms.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
