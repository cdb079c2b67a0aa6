/*
 * Stand-in for Firebase's instance-id service, which cannot be had here: the push service that it
 * talks to is Google's. The app's GettingDeviceTokenService extends it and overrides onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
