package com.sytaza.worldmusic;

import android.app.Application;

/**
 * Makes the app-open ad manager as the process starts.
 */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
