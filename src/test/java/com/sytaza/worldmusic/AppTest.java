/*
 * The base of the app's tests. Before each one it takes the Robolectric application and makes
 * ShadowMediaPlayer report every source as SONG_MILLIS long. It also offers helpers to advance the
 * main looper, store favourites, click a dialog button, read the resource a drawable came from,
 * and pop the next started activity.
 */
package com.sytaza.worldmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.listeners.FavoriteDao;
import app.listeners.FavoriteEntry;

/**
 * What the app's tests share: the device decodes every song as three minutes long.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * 180000 ms is three minutes; tests idle this long to reach the end of a song.
     */
    public static final int SONG_MILLIS = 180000;
    public Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // MediaInfo takes a duration and a preparation delay. A delay of 0 means prepare finishes
        // as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks that fall due within millis; idle(0) runs only tasks that are
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void storeFavorites(int... rows) {
        for (int row : rows) {
            // Each row gets its own entry and its own FavoriteDao, just as separate adds from the
            // app would.
            FavoriteEntry entry = new FavoriteEntry();
            entry.itemId = row;
            new FavoriteDao(app).addFavorite(entry);
        }
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickInDialog(int id) {
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        // The idle after the click lets work posted by the button's handler run before the test
        // checks the result.
        button.performClick();
        idle(0);
    }

    /** The resource that a view's drawable was made from. */
    public static int resourceOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
