/*
 * Stores itself in a static field in onCreate so code without a Context, such as PrefUtils, can
 * reach the app context.
 */
package com.prisazo.nalanda.utils;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
