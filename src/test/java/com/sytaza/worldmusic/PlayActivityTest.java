/*
 * Tests PlayActivity with the fake three-minute songs. It opens playing row 0 of 38 with
 * favourites marked. Next and previous follow the repeat mode the random button cycles through,
 * and a song's end advances. Play, pause, stop and mute change the buttons and images, and pause
 * and stop reload the interstitial. Seeking moves the timer, the heart toggles favourites, and
 * back offers a dialog. The rating prompt appears only for some session counts, audio focus pauses
 * and resumes, and MyService starts and stops with playback.
 */
package com.sytaza.worldmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.FavoriteDao;

public class PlayActivityTest extends AppTest {

    private PlayActivity open() {
        return Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    /**
     * Row n plays the raw resource song(n+1), and only that row may have the focused background;
     * every other row must show bg_list.
     */
    private static void assertPlaying(PlayActivity play, int row) {
        assertTrue(play.currentSongUri.endsWith("/raw/song" + (row + 1)));
        assertTrue(play.mediaPlayer.isPlaying());
        for (int i = 0; i < play.songCount; i++) {
            assertEquals(i == row ? R.drawable.bg_list_focused : R.drawable.bg_list,
                    resourceOf(play.songLayouts.get(i).getBackground()));
        }
    }

    @Test
    public void opensPlayingTheFirstSong() {
        // Row 4 is stored first so its heart shows ic_fav when the screen opens.
        storeFavorites(4);
        PlayActivity play = open();
        assertEquals(38, play.songNameViews.size());
        // The names run from 1 to 38 while indices run from 0 to 37.
        assertEquals("أغنية 1", play.songNameViews.get(0).getText().toString());
        assertEquals("أغنية 38", play.songNameViews.get(37).getText().toString());
        assertPlaying(play, 0);
        assertEquals(R.drawable.ic_fav, resourceOf(play.favIconViews.get(4).getBackground()));
        // The timer reads position / duration, and the fake duration of 180000 ms shows as 03:00.
        assertEquals("00:00 / 03:00", play.timerText.getText().toString());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(((AdView) play.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void tappingARowPlaysIt() {
        PlayActivity play = open();
        play.songLayouts.get(4).performClick();
        assertEquals(4, play.currentSong);
        assertPlaying(play, 4);
    }

    @Test
    public void nextAndPreviousFollowTheRepeatMode() {
        PlayActivity play = open();
        // In the default off mode, previous on row 0 stays on row 0. Next on row 37, the last,
        // wraps to row 0.
        play.findViewById(R.id.btn_previous).performClick();
        assertPlaying(play, 0);
        play.findViewById(R.id.btn_next).performClick();
        assertPlaying(play, 1);
        play.songLayouts.get(37).performClick();
        play.findViewById(R.id.btn_next).performClick();
        assertPlaying(play, 0);

        // The random button cycles off, repeat_one, repeat_random, off. In repeat_one, next and
        // previous both keep the current row.
        play.findViewById(R.id.btn_random).performClick();
        assertEquals("repeat_one", play.repeatMode);
        assertEquals("تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.btn_next).performClick();
        assertPlaying(play, 0);
        play.findViewById(R.id.btn_previous).performClick();
        assertPlaying(play, 0);

        play.findViewById(R.id.btn_random).performClick();
        assertEquals("repeat_random", play.repeatMode);
        assertEquals(R.drawable.ic_random, resourceOf(play.randomButton.getDrawable()));
        // In repeat_random, next from row 5 must pick another row, and previous must pick a row
        // other than the one now playing.
        play.songLayouts.get(5).performClick();
        play.findViewById(R.id.btn_next).performClick();
        assertNotEquals(5, play.currentSong);
        int current = play.currentSong;
        play.findViewById(R.id.btn_previous).performClick();
        assertNotEquals(current, play.currentSong);

        play.findViewById(R.id.btn_random).performClick();
        assertEquals("off", play.repeatMode);
        // Back in off, the button shows ic_repeat_all again.
        assertEquals(R.drawable.ic_repeat_all, resourceOf(play.randomButton.getDrawable()));
    }

    @Test
    public void theNextSongStartsWhenOneEnds() {
        PlayActivity play = open();
        // Advancing the clock by a whole song lets the completion move play to row 1.
        idle(SONG_MILLIS);
        assertPlaying(play, 1);
    }

    @Test
    public void playPauseStopAndMute() {
        PlayActivity play = open();
        InterstitialAd ad = play.interstitialAd;
        assertNotNull(ad);
        // Pause swaps the pause button for play and sets eq_pause. It also shows the interstitial,
        // and after the looper runs a different ad is stored.
        play.findViewById(R.id.btn_pause).performClick();
        assertFalse(play.mediaPlayer.isPlaying());
        assertEquals(View.GONE, play.pauseButton.getVisibility());
        assertEquals(View.VISIBLE, play.playButton.getVisibility());
        assertEquals(R.drawable.eq_pause, resourceOf(play.equalizerView.getDrawable()));
        idle(0);
        assertNotSame(ad, play.interstitialAd);

        play.findViewById(R.id.btn_play).performClick();
        assertTrue(play.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.pauseButton.getVisibility());
        assertEquals(R.drawable.eq_on, resourceOf(play.equalizerView.getDrawable()));

        // Five seconds into playback, stop halts the player, shows singer_stop, resets the
        // position to 0, and again replaces the interstitial.
        idle(5000);
        ad = play.interstitialAd;
        play.findViewById(R.id.btn_stop).performClick();
        assertFalse(play.mediaPlayer.isPlaying());
        assertEquals(R.drawable.singer_stop, resourceOf(play.singerImage.getDrawable()));
        idle(0);
        assertEquals(0, play.mediaPlayer.getCurrentPosition());
        assertNotSame(ad, play.interstitialAd);

        // Mute carries over to the next song: the new player's left volume is 0.
        play.findViewById(R.id.btn_mute).performClick();
        assertEquals(R.drawable.ic_mute, resourceOf(play.muteButton.getDrawable()));
        play.findViewById(R.id.btn_next).performClick();
        assertEquals(0f, shadowOf(play.mediaPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        PlayActivity play = open();
        SeekBar bar = play.progressBar;
        // A user drag to 65000 ms. After 10 ms the timer reads 01:05 / 03:00.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 65000, true);
        idle(10);
        assertEquals("01:05 / 03:00", play.timerText.getText().toString());
        // 3725000 ms is 62 min 5 s. formatTime shows 02:05, so hours are dropped and only minutes
        // mod 60 and seconds remain.
        assertEquals("02:05", PlayActivity.formatTime(play, 3725000));
    }

    @Test
    public void theHeartAddsAndRemovesAFavorite() {
        PlayActivity play = open();
        View heart = play.favIconViews.get(2);
        // A first click stores row 2, sets ic_fav and shows the added toast. A second click
        // removes it and sets ic_unfav.
        heart.performClick();
        assertTrue(new FavoriteDao(app).isFavorite(2));
        assertEquals(R.drawable.ic_fav, resourceOf(heart.getBackground()));
        assertEquals("تم إضافة هذه الأغنية إلى قائمتك المفضلة ", ShadowToast.getTextOfLatestToast());
        heart.performClick();
        assertFalse(new FavoriteDao(app).isFavorite(2));
        assertEquals(R.drawable.ic_unfav, resourceOf(heart.getBackground()));
    }

    @Test
    public void backOffersHomeMinimiseAndExit() {
        PlayActivity play = open();
        play.onBackPressed();
        // Minimise goes home with the music still playing. Home stops playback, opens the menu and
        // finishes. Exit on a fresh screen stops playback and finishes without starting anything.
        clickInDialog(R.id.btn_minimise);
        assertTrue(nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(play.mediaPlayer.isPlaying());

        play.onBackPressed();
        clickInDialog(R.id.btn_home);
        assertFalse(play.mediaPlayer.isPlaying());
        assertEquals(menuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());

        play = open();
        play.onBackPressed();
        clickInDialog(R.id.btn_exit);
        assertFalse(play.mediaPlayer.isPlaying());
        assertTrue(play.isFinishing());
        assertNull(nextStartedActivity());
    }

    private void setSessions(int count) {
        // The session count is kept under the key session in the preferences file named from the
        // package name; these helpers read and write it directly.
        app.getSharedPreferences(app.getPackageName() + "PFR", Context.MODE_PRIVATE).edit()
                .putInt("session", count).commit();
    }

    private int sessions() {
        return app.getSharedPreferences(app.getPackageName() + "PFR", Context.MODE_PRIVATE).getInt("session", -1);
    }

    @Test
    public void theRatingPromptComesEveryThirdSession() {
        // With a stored count of 3, the prompt appears within 10 s, and not now leaves 4 stored.
        // With 0 it appears too, and rate now stores 301 and opens the store page.
        setSessions(3);
        open();
        idle(10000);
        clickInDialog(R.id.btn_notnowrate);
        assertEquals(4, sessions());

        setSessions(0);
        open();
        idle(10000);
        clickInDialog(R.id.btn_ratenow);
        assertEquals(301, sessions());
        assertEquals("market://details?id=com.sytaza.worldmusic", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRatingPromptKeepsAwayOtherwise() {
        // Counts 1 and 330 show no prompt, even though 330 is divisible by 3. ShadowDialog.reset
        // clears the previous iteration's dialog.
        for (int count : new int[] {1, 330}) {
            setSessions(count);
            ShadowDialog.reset();
            open();
            idle(10000);
            assertNull(ShadowDialog.getLatestDialog());
        }
        setSessions(3);
        // A screen paused and stopped before the 10 s pass must not show the prompt, even with a
        // count of 3.
        Robolectric.buildActivity(PlayActivity.class).setup().pause().stop();
        idle(10000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void audioFocusPausesAndResumes() {
        PlayActivity play = open();
        // Takes the listener the activity passed with its last audio focus request. Losing focus
        // pauses, and regaining it resumes.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(play.mediaPlayer.isPlaying());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(play.mediaPlayer.isPlaying());
    }

    @Test
    public void theServiceShowsItsNotificationWhileTheMusicPlays() {
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedService();
        // Builds the service from the intent the activity sent; its foreground notification must
        // carry the app name as its title.
        MyService service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("World Music", shadowOf(notification).getContentTitle().toString());

        // Stop stops the service. Play alone doesn't start it again, but tapping a row does.
        // StopAndClose stops it, and destroy stops it again after a row restarted it.
        controller.get().findViewById(R.id.btn_stop).performClick();
        assertEquals(intent.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        controller.get().findViewById(R.id.btn_play).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        controller.get().songLayouts.get(3).performClick();
        assertEquals(intent.getComponent(), shadowOf(app).getNextStartedService().getComponent());
        controller.get().StopAndClose(null);
        assertEquals(intent.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        controller.get().songLayouts.get(3).performClick();
        controller.destroy();
        assertEquals(intent.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void destroyEndsTheProgressLoopAfterStopAndPlay() {
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
        PlayActivity play = controller.get();
        // Stop then play restarts the progress loop; destroy must still remove progressRunnable
        // from progressHandler.
        play.findViewById(R.id.btn_stop).performClick();
        play.findViewById(R.id.btn_play).performClick();
        controller.destroy();
        assertFalse(play.progressHandler.hasCallbacks(play.progressRunnable));
    }
}
