package com.sytaza.worldmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppOpenManagerTest extends AppTest {

    /**
     * Uses the manager made by MyApplication. An app-open ad must be shown, and a new one loaded,
     * when the first activity starts. Starting a second activity while one is already started must
     * not show another ad.
     */
    @Test
    public void showsTheAdWhenTheAppComesToTheForeground() {
        AppOpenManager manager = ((MyApplication) app).appOpenManager;
        // Lets the ad requested in the manager's constructor finish loading on the main looper.
        idle(0);
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        Robolectric.buildActivity(menuActivity.class).create().start();
        // Showing the ad is expected to clear appOpenAd; a replacement appears once the looper
        // runs.
        assertNull(manager.appOpenAd);
        idle(0);
        assertNotNull(manager.appOpenAd);

        // Another screen of the app starting while the menu is started is no return to the app.
        loaded = manager.appOpenAd;
        // startedActivities is already 1 here, so this start doesn't show the ad, and the same
        // object stays stored.
        Robolectric.buildActivity(PlayActivity.class).create().start();
        assertSame(loaded, manager.appOpenAd);
    }

    @Test
    public void showsTheAdAgainAfterTheAppWasInTheBackground() {
        AppOpenManager manager = ((MyApplication) app).appOpenManager;
        ActivityController<menuActivity> menu = Robolectric.buildActivity(menuActivity.class).setup();
        idle(0);
        AppOpenAd loaded = manager.appOpenAd;
        // Stopping the only started activity brings the count back to 0, so the next start counts
        // as a return to the app and shows the stored ad.
        menu.pause().stop();
        assertSame(loaded, manager.appOpenAd);
        menu.start();
        idle(0);
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
