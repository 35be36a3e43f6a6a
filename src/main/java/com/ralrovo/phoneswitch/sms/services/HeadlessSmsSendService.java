/*
 * A Service that returns null from onBind, so no client can bind to it.
 */
package com.ralrovo.phoneswitch.sms.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HeadlessSmsSendService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
