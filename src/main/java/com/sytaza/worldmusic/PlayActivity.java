/*
 * Plays a fixed list of 38 bundled raw audio tracks on one screen, with a scrollable playlist
 * whose rows, play icons, favorite icons and names are all looked up by the same index. onCreate
 * binds the views, restores favorite indices and calls playSong(0). playSong builds a MediaPlayer
 * for the current index, highlights and scrolls to its row, starts a 10 ms progress loop and
 * starts MyService once. Track changes go through playNext or backforward, which stop the loop,
 * release the player and swap in an idle one before calling playSong again; currentSong and the
 * repeatMode string decide what plays next. Pause, stop and audio-focus changes share that player
 * and handler, and pause and stop also show or load an interstitial ad.
 */
package com.sytaza.worldmusic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

import app.listeners.FavoriteDao;
import app.listeners.FavoriteEntry;
import app.listeners.PlayScrollRunnable;
import app.listeners.PlayExitClickListener;
import app.listeners.PlayMinimizeClickListener;
import app.listeners.PlayCloseClickListener;
import app.listeners.RatingDialogRunnable;
import app.listeners.PlayItemClickListener;
import app.listeners.FavoriteClickListener;
import app.listeners.FullscreenAdCallback;

/**
 * Registered as the audio-focus listener in onCreate, so focus loss and gain call pause and play
 * on this same instance.
 */
public class PlayActivity extends AppCompatActivity implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener
{

    public MediaPlayer mediaPlayer;
    /**
     * songCount must equal the length of each id array in onCreate and the number of raw tracks;
     * currentSong is a 0-based index while the raw name uses index + 1, so index 0 plays song1.
     */
    public int currentSong = 0, songCount = 38;
    public String currentSongUri;
    public ImageView singerImage;
    public GifImageView equalizerView;
    public ArrayList<LinearLayout> songLayouts;
    public ArrayList<ImageView> favIconViews, songIconViews;
    public ArrayList<TextView> songNameViews;
    public ArrayList<Integer> favorites;
    /**
     * progressHandler is replaced on every playSong call, and the updater reposts onto whatever
     * handler this field holds when it runs.
     */
    public Handler progressHandler; public PlayActivity.ProgressUpdater progressRunnable; public ScrollView playlistScroll;
    public ImageButton pauseButton, muteButton, randomButton, playButton;
    public SeekBar progressBar; public TextView timerText; public boolean isMuted = false;
    /**
     * Holds one of three strings, cycled by randomPlay in the order off, repeat_one,
     * repeat_random, off; playNext and backforward compare against these exact values.
     */
    public String repeatMode = "off";
    public FavoriteEntry favoriteEntry;
    public FavoriteDao favoritesStore;
    public String sessionPrefsName;
    public String dayPrefsName;
    public int sessionCount;
    public long firstDayMillis;
    public AudioManager audioManager;
    public PlayActivity activity;
    /**
     * Set when playSong starts MyService and cleared by stopMusicService, so the service starts
     * once per play session and the exit dialog can tell whether listening is active.
     */
    public boolean isServiceRunning = false;

    /**
     * Static, so it reflects whichever instance last ran onStart, onStop or onDestroy.
     */
    public static boolean isInForeground = false;

    /**
     * Runs on the main thread through progressHandler; each tick reads duration and position
     * afresh, so the bar's maximum follows the current track after a switch.
     */
    public class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int total = mediaPlayer.getDuration();
                progressBar.setMax(total);
                int current = mediaPlayer.getCurrentPosition();
                progressBar.setProgress(current);
                timerText.setText(formatTime(PlayActivity.this, current) + " / " + formatTime(PlayActivity.this, total));

                // Reinstalled on each tick, so the completion listener always sits on the player
                // the field currently holds; when that track ends it hands the player to playNext.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        playNext(mediaPlayer);
                    }
                });

                progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The setProgress call above also fires this callback with fromUser false,
                        // so only user drags seek the player.
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            // Reposts itself every 10 ms, whether or not a player exists. The loop ends only when
            // removeCallbacksAndMessages(null) is called on progressHandler, as pause, playNext,
            // backforward, stopMusicService and onDestroy do.
            progressHandler.postDelayed(this, 10);
        }
    }

    @Override
    public final void onBackPressed() {
        // Each back press builds a new exit dialog instead of finishing; the three buttons pass
        // the dialog to listeners that choose what to do.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the dialog's buttons close it; a touch outside does nothing.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout btnHome = dialog.findViewById(R.id.btn_home);
        LinearLayout btnExit = dialog.findViewById(R.id.btn_exit);
        LinearLayout btnMinimise = dialog.findViewById(R.id.btn_minimise);
        TextView txtExit = dialog.findViewById(R.id.txt_exit);
        boolean isInstalled = false;
        Context context = getApplicationContext();
        try {
            context.getPackageManager().getApplicationInfo(null, 0);
            isInstalled = true;
        } catch(PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        // The label and minimise button change only when the lookup in the try block succeeds;
        // otherwise the layout's defaults stay. With the service running, the label offers exit
        // plus stop listening and minimising is shown; without it, only closing the app is
        // offered.
        if(isInstalled){
            if(isServiceRunning) {
                txtExit.setText("خروج + إيقاف الإستماع");
                btnMinimise.setVisibility(View.VISIBLE);
            } else {
                btnMinimise.setVisibility(View.GONE);
                txtExit.setText("إغلاق التطبيق");
            }
        }

        dialog.show();
        btnHome.setOnClickListener(new PlayExitClickListener(this, dialog));
        btnMinimise.setOnClickListener(new PlayMinimizeClickListener(this, dialog));
        btnExit.setOnClickListener(new PlayCloseClickListener(this, dialog));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // An idle, non-playing player, so the first playSong call releases it and creates the real
        // one.
        this.mediaPlayer = new MediaPlayer();
        activity = this;
        // Both preference file names are the package name plus a suffix, one file for the session
        // count and one for the first day.
        sessionPrefsName = getApplicationContext().getPackageName()+"PFR";
        dayPrefsName = getApplicationContext().getPackageName()+"PFDR";
        favoriteEntry = new FavoriteEntry();
        favoritesStore = new FavoriteDao(activity);
        favorites = new ArrayList<>();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus changes for this request then arrive at onAudioFocusChange on this activity.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // The four id arrays are in song order, so position i in each belongs to the same playlist
        // row and to raw track song(i+1).
        int[] songLayoutIds = {
                R.id.sLayout1, R.id.sLayout2, R.id.sLayout3, R.id.sLayout4, R.id.sLayout5,
                R.id.sLayout6, R.id.sLayout7, R.id.sLayout8, R.id.sLayout9, R.id.sLayout10,
                R.id.sLayout11, R.id.sLayout12, R.id.sLayout13, R.id.sLayout14, R.id.sLayout15,
                R.id.sLayout16, R.id.sLayout17, R.id.sLayout18, R.id.sLayout19, R.id.sLayout20,
                R.id.sLayout21, R.id.sLayout22, R.id.sLayout23, R.id.sLayout24, R.id.sLayout25,
                R.id.sLayout26, R.id.sLayout27, R.id.sLayout28, R.id.sLayout29, R.id.sLayout30,
                R.id.sLayout31, R.id.sLayout32, R.id.sLayout33, R.id.sLayout34, R.id.sLayout35,
                R.id.sLayout36, R.id.sLayout37, R.id.sLayout38
        };
        int[] songNameIds = {
                R.id.songName1, R.id.songName2, R.id.songName3, R.id.songName4, R.id.songName5,
                R.id.songName6, R.id.songName7, R.id.songName8, R.id.songName9, R.id.songName10,
                R.id.songName11, R.id.songName12, R.id.songName13, R.id.songName14, R.id.songName15,
                R.id.songName16, R.id.songName17, R.id.songName18, R.id.songName19, R.id.songName20,
                R.id.songName21, R.id.songName22, R.id.songName23, R.id.songName24, R.id.songName25,
                R.id.songName26, R.id.songName27, R.id.songName28, R.id.songName29, R.id.songName30,
                R.id.songName31, R.id.songName32, R.id.songName33, R.id.songName34, R.id.songName35,
                R.id.songName36, R.id.songName37, R.id.songName38
        };
        int[] favIconIds = {
                R.id.favIc1, R.id.favIc2, R.id.favIc3, R.id.favIc4, R.id.favIc5,
                R.id.favIc6, R.id.favIc7, R.id.favIc8, R.id.favIc9, R.id.favIc10,
                R.id.favIc11, R.id.favIc12, R.id.favIc13, R.id.favIc14, R.id.favIc15,
                R.id.favIc16, R.id.favIc17, R.id.favIc18, R.id.favIc19, R.id.favIc20,
                R.id.favIc21, R.id.favIc22, R.id.favIc23, R.id.favIc24, R.id.favIc25,
                R.id.favIc26, R.id.favIc27, R.id.favIc28, R.id.favIc29, R.id.favIc30,
                R.id.favIc31, R.id.favIc32, R.id.favIc33, R.id.favIc34, R.id.favIc35,
                R.id.favIc36, R.id.favIc37, R.id.favIc38
        };
        int[] songIconIds = {
                R.id.songIc1, R.id.songIc2, R.id.songIc3, R.id.songIc4, R.id.songIc5,
                R.id.songIc6, R.id.songIc7, R.id.songIc8, R.id.songIc9, R.id.songIc10,
                R.id.songIc11, R.id.songIc12, R.id.songIc13, R.id.songIc14, R.id.songIc15,
                R.id.songIc16, R.id.songIc17, R.id.songIc18, R.id.songIc19, R.id.songIc20,
                R.id.songIc21, R.id.songIc22, R.id.songIc23, R.id.songIc24, R.id.songIc25,
                R.id.songIc26, R.id.songIc27, R.id.songIc28, R.id.songIc29, R.id.songIc30,
                R.id.songIc31, R.id.songIc32, R.id.songIc33, R.id.songIc34, R.id.songIc35,
                R.id.songIc36, R.id.songIc37, R.id.songIc38
        };
        songLayouts = new ArrayList<LinearLayout>();
        for (int i = 0; i < songCount; i++)
            songLayouts.add(findViewById(songLayoutIds[i]));
        favIconViews = new ArrayList<ImageView>();
        for (int i = 0; i < songCount; i++)
            favIconViews.add(findViewById(favIconIds[i]));
        songNameViews = new ArrayList<TextView>();
        for (int i = 0; i < songCount; i++)
            songNameViews.add(findViewById(songNameIds[i]));
        songIconViews = new ArrayList<ImageView>();
        for (int i = 0; i < songCount; i++)
            songIconViews.add(findViewById(songIconIds[i]));

        this.equalizerView = findViewById(R.id.equalizer);
        this.progressBar = findViewById(R.id.seekbar);
        this.singerImage = findViewById(R.id.singerImg);
        this.pauseButton = findViewById(R.id.btn_pause);
        this.muteButton = findViewById(R.id.btn_mute);
        this.randomButton = findViewById(R.id.btn_random);
        this.playButton = findViewById(R.id.btn_play);
        this.timerText = findViewById(R.id.textTimer);
        this.equalizerView.setImageResource(R.drawable.eq_off);
        this.pauseButton.setVisibility(View.GONE);
        this.playlistScroll = findViewById(R.id.ScrollPlaylist);
        this.favorites = this.favoritesStore.getFavorites();
        // Stored favorites are song indices used directly as list positions, so each must lie in
        // 0..37.
        for (int i = 0; i < this.favorites.size(); i++)
            this.favIconViews.get(this.favorites.get(i)).setBackgroundResource(R.drawable.ic_fav);
        this.songLayouts.get(0).setBackgroundResource(R.drawable.bg_list_focused);
        // songsNames must hold at least songCount entries; the string array is fetched from
        // resources again on each pass.
        for (int i = 0; i < this.songCount; i++)
            this.songNameViews.get(i).setText(getResources().getStringArray(R.array.songsNames)[i]);

        playSong(this.currentSong);
        // Each row and favorite-icon listener is given its index, which is how a tap identifies
        // its song.
        for (int i = 0; i < this.songCount; i++)
            this.songLayouts.get(i).setOnClickListener(new PlayItemClickListener(this,i));
        for (int i = 0; i < this.songCount; i++)
            this.favIconViews.get(i).setOnClickListener(new FavoriteClickListener(this,i));

        //------session-----------
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(sessionPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The session count defaults to 0 when nothing is stored yet.
        sessionCount = prefs.getInt("session", 0);
        editor.apply();
        editor.commit();
        //---first day----
        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences(dayPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs1.edit();
        // firstDay defaults to 0 when absent.
        firstDayMillis = prefs1.getLong("firstDay", 0);
        editor1.commit();

        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences(dayPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs2.edit();
        firstDayMillis = prefs2.getLong("firstDay", 0);
        editor2.apply();
        editor2.commit();

        Handler rateHandler = new Handler();
        // RatingDialogRunnable is posted once, to run 10000 ms, that is 10 s, after creation.
        rateHandler.postDelayed(new RatingDialogRunnable(this), 10000);
//        =====Ads========
        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The banner ad in the layout loads with a default request.
        mAdView.loadAd(adRequest);
//        =====Ads========
        loadInterstitialAd();
    }

    public void pause(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        // Pausing keeps the position, so play later resumes from it.
        this.mediaPlayer.pause();
        // Stops the 10 ms updater so the bar and timer freeze while paused.
        this.progressHandler.removeCallbacksAndMessages(null);
        this.equalizerView.setImageResource(R.drawable.eq_pause);
        // Shows a loaded interstitial, otherwise starts a load. InterstitialAd.load is
        // asynchronous, so the null check right after it only finds an ad that was already set; a
        // fresh ad gets its FullscreenAdCallback in onAdLoaded.
        if (this.interstitialAd != null)
            this.interstitialAd.show(this);
        else {
            loadInterstitialAd();
            if (this.interstitialAd != null) {
                FullscreenAdCallback callback = new FullscreenAdCallback(PlayActivity.this);
                this.interstitialAd.setFullScreenContentCallback(callback);
            }
        }
    }

    public final void playSong(final int songIndex) {
        Log.d("PlayActivity", "changeMusicByCpt: ");
        // Out-of-range indices fall back to the first track: playNext in off mode after index 37
        // passes 38, and backforward from index 0 passes -1; both take the else branch, which also
        // resets currentSong to 0.
        if (songIndex < this.songCount && songIndex >= 0) {
            LinearLayout llText = this.songLayouts.get(songIndex);
            ImageView llIcon = this.songIconViews.get(songIndex);
            this.currentSongUri = "android.resource://" + getPackageName() + "/raw/song" + (songIndex + 1);
            Log.d("PlayActivity","ChangeMusicActionCase: " + this.currentSongUri);
            // Clears every row and icon first, so only the chosen row ends up marked.
            resetListHighlight();
            llText.setBackgroundResource(R.drawable.bg_list_focused);
            llIcon.setBackgroundResource(R.drawable.ic_playnow);
            // The scroll is posted to the main looper, so it runs after the current call returns
            // rather than inside it.
            new Handler().post(new PlayScrollRunnable(llText, this.playlistScroll));
        } else {
            this.currentSong = 0;
            this.currentSongUri = "android.resource://" + getPackageName() + "/raw/song" + 1;
            resetListHighlight();
            this.songLayouts.get(0).setBackgroundResource(R.drawable.bg_list_focused);
            this.songIconViews.get(0).setBackgroundResource(R.drawable.ic_playnow);
            new Handler().post(new PlayScrollRunnable(this.songLayouts.get(0), this.playlistScroll));
        }
        Log.d("PlayActivity", "changeMusicByCpt: paramInt"+songIndex);
        // A new player is built only when the current one is not playing. Song changes first
        // replace the player with a fresh, idle MediaPlayer so that this branch runs; it is
        // released here. If the player is still playing, only the highlight moves.
        if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.release();
            // MediaPlayer.create returns a prepared player, so start can follow at once; the mute
            // flag is reapplied because each new player starts at full volume.
            this.mediaPlayer = MediaPlayer.create(this.getApplicationContext(), Uri.parse(this.currentSongUri));
            float volume = this.isMuted ? 0 : 1;
            this.mediaPlayer.setVolume(volume, volume);
            this.mediaPlayer.start();
        }
        this.equalizerView.setImageResource(R.drawable.eq_on);
        this.singerImage.setImageResource(R.drawable.singer);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.GONE);
        // Each call makes a new handler and updater; run() is called directly to fill the bar now,
        // and it then reposts itself every 10 ms.
        this.progressHandler = new Handler();
        this.progressRunnable = new ProgressUpdater();
        this.progressRunnable.run();
        // Only the first start in a play session launches MyService, through
        // startForegroundService from Android O on and startService before that.
        if (!this.isServiceRunning) {
            this.isServiceRunning = true;
            this.progressHandler.postDelayed(this.progressRunnable, 10);
            Intent serviceIntent = new Intent(this, MyService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ContextCompat.startForegroundService(this, serviceIntent);
            else
                startService(serviceIntent);
        }
    }

    public void stop(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        // Stop is pause plus a seek to the start, so play can restart the same player from 0.
        this.mediaPlayer.pause();
        this.mediaPlayer.seekTo(0);
        this.equalizerView.setImageResource(R.drawable.eq_off);
        this.progressBar.setProgress(0);
        this.singerImage.setImageResource(R.drawable.singer_stop);

        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            loadInterstitialAd();
            if (this.interstitialAd != null) {
                FullscreenAdCallback callback = new FullscreenAdCallback(PlayActivity.this);
                this.interstitialAd.setFullScreenContentCallback(callback);
            }
        }
        // When the service was running this also removes the updater callbacks, so the bar stays
        // at 0.
        stopMusicService();
    }

    /**
     * Chooses the next index by repeatMode, then discards the given player and lets playSong build
     * a new one. In off mode the index may reach 38, which playSong maps back to 0; in repeat_one
     * the index stays, so the same track restarts.
     */
    public final void playNext(MediaPlayer mp) {
        if (repeatMode.equals("repeat_random")) {
            // The loop needs songCount of at least 2 to end; with 38, each pick repeats the
            // current song with a 1 in 38 chance.
            int next;
            do {
                // Math.random()*38 lies in [0, 38), so next is 0..37. The loop repeats until the
                // pick differs from the current song.
                next = (int) (Math.random() * songCount);
            } while (next == currentSong);
            currentSong = next;
        } else if (repeatMode.equals("off")) {
            currentSong = currentSong + 1;
        } else if (repeatMode.equals("repeat_one")) {
        }
        // The updater is removed before release, so no tick reads a released player.
        progressHandler.removeCallbacksAndMessages(null);
        mp.stop();
        mp.reset();
        mp.release();
        // The idle replacement makes playSong's not-playing check pass, so it creates the next
        // track's player.
        mediaPlayer = new MediaPlayer();
        playSong(currentSong);
    }

    /**
     * Previous track: random mode picks any other index, off mode steps back one and repeat_one
     * keeps the index. From index 0 in off mode the index becomes -1, which playSong sends to 0.
     */
    public void backforward(View view) {
        if (repeatMode.equals("repeat_random")) {
            Random random = new Random();
            int next;
            do {
                // nextInt(38) gives 0..37, one pick for each song in the list.
                next = random.nextInt(songCount);
            } while (next == currentSong);
            currentSong = next;
            progressHandler.removeCallbacksAndMessages(null);
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = new MediaPlayer();
        } else {
            if (repeatMode.equals("off")) {
                this.currentSong = (this.currentSong - 1);
            }
            this.progressHandler.removeCallbacksAndMessages(null);
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = new MediaPlayer();
        }
        playSong(this.currentSong);
    }

    /**
     * Skipping ahead reuses the end-of-track logic, so in repeat_one mode forward restarts the
     * same song.
     */
    public void forward(View view) {
        playNext(this.mediaPlayer);
    }

    /**
     * Brings the home screen to the front without finishing this activity.
     */
    public void minimizeApp(View view) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Toggles the current player's volume between 0 and 1; playSong reads isMuted, so the state
     * carries over to later tracks.
     */
    public void muteUnmute(View view) {
        if (this.isMuted) {
            this.mediaPlayer.setVolume(1, 1);
            this.muteButton.setImageResource(R.drawable.ic_unmute);
            this.isMuted = false;
        } else {
            this.mediaPlayer.setVolume(0, 0);
            this.muteButton.setImageResource(R.drawable.ic_mute);
            this.isMuted = true;
        }
    }

    /**
     * Resets all songCount rows and icons to their unfocused drawables.
     */
    public final void resetListHighlight() {
        for (int i = 0; i < songCount; i++) {
            this.songLayouts.get(i).setBackgroundResource(R.drawable.bg_list);
        }
        for (int i = 0; i < songCount; i++) {
            this.songIconViews.get(i).setBackgroundResource(R.drawable.ic_play);
        }
    }

    /**
     * Formats milliseconds as MM:SS with whole hours dropped first: 125000 ms gives 2 minutes and
     * 5 seconds, "02:05", and 3725000 ms, reduced mod 3600000 to 125000, gives the same "02:05".
     */
    public static String formatTime(PlayActivity activity, long millis) {
        StringBuffer buf = new StringBuffer();
        long minutes = (millis %= 3600000) / 60000;
        long seconds = (millis %= 60000) / 1000;
        buf.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }

    /**
     * Guarded by the flag, so calling it twice stops the service once; clearing the flag lets the
     * next playSong start it again.
     */
    public final void stopMusicService() {
        if (isServiceRunning) {
            isServiceRunning = false;
            Intent intent = new Intent(PlayActivity.this, MyService.class);
            progressHandler.removeCallbacksAndMessages(null);
            stopService(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopMusicService();
        // stopMusicService removes the updater only while the service runs.
        progressHandler.removeCallbacksAndMessages(null);
        isInForeground = false;
        // Focus is given back before the player is released, and the field is cleared after
        // release.
        audioManager.abandonAudioFocus(this);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unmutes the music stream at system level on the way out.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        isInForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isInForeground = false;
    }

    /**
     * The same reset as stop, but without showing or loading an interstitial ad.
     */
    public void StopAndClose(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        progressBar.setProgress(0);
        equalizerView.setImageResource(R.drawable.eq_off);
        singerImage.setImageResource(R.drawable.singer_stop);
        stopMusicService();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // AudioManager loss values are negative and gain values positive, so any loss, transient
        // or ducking included, pauses and any gain resumes; pause also shows or loads an
        // interstitial ad.
        if (focusChange <= 0) {
            pause(null);
        } else {
            play(null);
        }
    }

    /**
     * Null until a load succeeds; pause and stop check it before showing.
     */
    public InterstitialAd interstitialAd;

    // Method to load Interstitial AD
    public final void loadInterstitialAd()
    {
        // Create a new ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // Loads with the ad unit id from R.string.interstitial_id; the result arrives later in one
        // of the two callbacks.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                PlayActivity.this.interstitialAd = ad;
                FullscreenAdCallback callback = new FullscreenAdCallback(PlayActivity.this);
                ad.setFullScreenContentCallback(callback);
                Log.i("PlayActivity", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("PlayActivity", loadAdError.toString());
                // Clearing the field makes the next pause or stop try a new load.
                interstitialAd = null;
            }
        });
    }

    /**
     * Resumes the existing player and relies on progressHandler and progressRunnable set by
     * playSong; it neither rebuilds the player nor restarts MyService.
     */
    public void play(View view) {
        this.pauseButton.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.GONE);
        this.equalizerView.setImageResource(R.drawable.eq_on);
        this.singerImage.setImageResource(R.drawable.singer);
        this.mediaPlayer.start();
        this.progressHandler.postDelayed(this.progressRunnable, 10);
    }

    /**
     * Cycles the repeat mode off, repeat_one, repeat_random and back to off, updating the button
     * icon and showing a centred black-on-white toast for each step.
     */
    public void randomPlay(View button) {
        if (this.repeatMode.equals("off")) {
            this.randomButton.setImageResource(R.drawable.ic_repeat_one);
            this.repeatMode = "repeat_one";
            Toast toast = Toast.makeText(this.getBaseContext(), "تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا", Toast.LENGTH_SHORT);
            // Restyles the toast's default view, whose message TextView is found by
            // android.R.id.message.
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.bg_toast_white);
            TextView text = view.findViewById(android.R.id.message);
            text.setShadowLayer(0, 0, 0, 0);
            text.setTextColor(Color.parseColor("#000000"));
            text.setGravity(Gravity.CENTER);
            toast.show();
        } else if (this.repeatMode.equals("repeat_one")) {
            this.randomButton.setImageResource(R.drawable.ic_random);
            this.repeatMode = "repeat_random";
            Toast toast = Toast.makeText(this.getBaseContext(), "تم تفعيل وضع الإنتقال العشوائي بين الأغاني", Toast.LENGTH_SHORT);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.bg_toast_white);
            TextView text = view.findViewById(android.R.id.message);
            text.setShadowLayer(0, 0, 0, 0);
            text.setTextColor(Color.parseColor("#000000"));
            text.setGravity(Gravity.CENTER);
            toast.show();
        } else if (this.repeatMode.equals("repeat_random")) {
            this.randomButton.setImageResource(R.drawable.ic_repeat_all);
            this.repeatMode = "off";
            Toast toast = Toast.makeText(this.activity, "تم الرجوع إلى وضع الإنتقال العادي بين الأغاني", Toast.LENGTH_SHORT);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.bg_toast_white);

            TextView text = view.findViewById(android.R.id.message);
            text.setShadowLayer(0, 0, 0, 0);
            text.setTextColor(Color.parseColor("#000000"));
            text.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        playNext(mp);
    }
}
