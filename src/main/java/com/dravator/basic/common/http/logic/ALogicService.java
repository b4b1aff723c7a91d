package com.dravator.basic.common.http.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service the main screen stops when it closes. Plainest form: it holds no work
 * of its own, is not bound, and is not restarted by the system.
 */
public class ALogicService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
