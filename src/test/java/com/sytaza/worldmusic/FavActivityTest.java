/*
 * Drives FavActivity with favourites stored before setup. The screen must show and play only the
 * stored rows among the 38, and keep next, previous, auto-advance and random within them. Removing
 * and re-adding a favourite must update the rows, and the activity must leave when none are left.
 * Back offers a dialog, pause and stop load a fresh interstitial, and destroy must end the
 * progress loop.
 */
package com.sytaza.worldmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.listeners.FavoriteDao;

public class FavActivityTest extends AppTest {

    private FavActivity open(int... favorites) {
        // Favourites are stored before setup, because the activity reads them as it is created;
        // the idle afterwards runs posted work.
        storeFavorites(favorites);
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        idle(0);
        return fav;
    }

    private static void assertPlaying(FavActivity fav, int row) {
        assertEquals(row, fav.currentSong);
        // Rows are counted from 0 but the raw resources from 1, so row 3 must play song4.
        assertTrue(fav.songUri.endsWith("/raw/song" + (row + 1)));
        assertTrue(FavActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.bg_list_focused, resourceOf(fav.songLayouts.get(row).getBackground()));
    }

    private static void click(FavActivity fav, int id) {
        fav.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void opensPlayingTheFirstFavorite() {
        // Favourites are stored as 9 then 3, yet row 3 plays first, because the DAO hands them
        // back in ascending order.
        FavActivity fav = open(9, 3);
        assertPlaying(fav, 3);
        for (int i = 0; i < 38; i++) {
            // Of the 38 rows, only the two stored rows are visible; the rest are GONE.
            assertEquals(i == 3 || i == 9 ? View.VISIBLE : View.GONE, fav.songLayouts.get(i).getVisibility());
        }
        // On this screen every listed row is a favourite, so its icon shows the delete drawable.
        assertEquals(R.drawable.ic_delete, resourceOf(fav.favIconViews.get(9).getBackground()));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void nextPreviousAndTapsStayWithinTheFavorites() {
        FavActivity fav = open(3, 7, 9);
        // Favourites ascend as 3, 7, 9. Next from 3 gives 7. A full SONG_MILLIS ends the song and
        // gives 9, and next then wraps to 3.
        click(fav, R.id.btn_next);
        assertPlaying(fav, 7);
        idle(SONG_MILLIS);
        // The second idle runs work that the completion posts.
        idle(0);
        assertPlaying(fav, 9);
        click(fav, R.id.btn_next);
        assertPlaying(fav, 3);
        // Previous from 3, the first favourite, wraps back to 9, the last.
        click(fav, R.id.btn_previous);
        assertPlaying(fav, 9);
        // Tapping row 3 jumps to it directly; next from there is 7 again.
        fav.songLayouts.get(3).performClick();
        idle(0);
        assertPlaying(fav, 3);
        click(fav, R.id.btn_next);
        assertPlaying(fav, 7);

        // After one press of the random button, next then previous leaves 7 playing.
        click(fav, R.id.btn_random);
        click(fav, R.id.btn_next);
        click(fav, R.id.btn_previous);
        assertPlaying(fav, 7);

        // After a second press, each of ten nexts must land on a stored row and keep playing.
        click(fav, R.id.btn_random);
        for (int i = 0; i < 10; i++) {
            click(fav, R.id.btn_next);
            assertTrue(Arrays.asList(3, 7, 9).contains(fav.currentSong));
            assertTrue(FavActivity.mediaPlayer.isPlaying());
        }
    }

    @Test
    public void removingFavoritesHidesTheirRowsThenLeaves() {
        FavActivity fav = open(3, 7);
        // Removing row 7 hides its row and drops it from the DAO. Row 3 remains, so the activity
        // stays open. A second click re-adds row 7 and shows it again with the delete icon, and a
        // third removes it once more.
        fav.favIconViews.get(7).performClick();
        assertEquals(View.GONE, fav.songLayouts.get(7).getVisibility());
        assertFalse(new FavoriteDao(app).isFavorite(7));
        assertFalse(fav.isFinishing());
        fav.favIconViews.get(7).performClick();
        assertTrue(new FavoriteDao(app).isFavorite(7));
        assertEquals(R.drawable.ic_delete, resourceOf(fav.favIconViews.get(7).getBackground()));
        assertEquals(View.VISIBLE, fav.songLayouts.get(7).getVisibility());
        fav.favIconViews.get(7).performClick();

        // Removing row 3, the last favourite, stops playback and returns to the menu.
        fav.favIconViews.get(3).performClick();
        assertFalse(FavActivity.mediaPlayer.isPlaying());
        assertEquals(menuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(fav.isFinishing());
    }

    @Test
    public void backOffersHomeMinimiseAndExit() {
        FavActivity fav = open(5);
        fav.onBackPressed();
        // Minimise goes to the home screen with the music still playing. Home stops it, opens the
        // menu and finishes.
        clickInDialog(R.id.btn_minimise);
        assertTrue(nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(FavActivity.mediaPlayer.isPlaying());

        fav.onBackPressed();
        clickInDialog(R.id.btn_home);
        assertFalse(FavActivity.mediaPlayer.isPlaying());
        assertEquals(menuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(fav.isFinishing());

        // Favourites stored earlier in this test are still in the preferences, so a second screen
        // opens. Exit finishes it without starting any activity.
        fav = open();
        fav.onBackPressed();
        clickInDialog(R.id.btn_exit);
        assertTrue(fav.isFinishing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void destroyEndsTheProgressLoopAfterStopAndPlay() {
        storeFavorites(5);
        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class).setup();
        FavActivity fav = controller.get();
        idle(0);
        // StopAndClose, then play, then destroy: destroy must still remove progressUpdater from
        // progressHandler after playback has been restarted.
        fav.StopAndClose(null);
        click(fav, R.id.btn_play);
        controller.destroy();
        assertFalse(fav.progressHandler.hasCallbacks(fav.progressUpdater));
    }

    @Test
    public void pauseAndStopShowTheInterstitialThenLoadTheNext() {
        FavActivity fav = open(5);
        InterstitialAd ad = fav.interstitialAd;
        // mediaPlayer is static on FavActivity. Pausing shows the interstitial and clears the
        // field, and after the looper runs a different ad is stored. Stop does the same.
        fav.findViewById(R.id.btn_pause).performClick();
        assertFalse(FavActivity.mediaPlayer.isPlaying());
        assertNull(fav.interstitialAd);
        idle(0);
        assertNotSame(ad, fav.interstitialAd);

        ad = fav.interstitialAd;
        click(fav, R.id.btn_play);
        assertTrue(FavActivity.mediaPlayer.isPlaying());
        fav.findViewById(R.id.btn_stop).performClick();
        assertNull(fav.interstitialAd);
        idle(0);
        assertNotSame(ad, fav.interstitialAd);
    }
}
