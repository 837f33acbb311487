// Stand-in for the image editor SDK's content service (stubs/): nothing behind it has work here,
// so it stops as soon as it is started.
package com.adobe.creativesdk.aviary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CdsService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
