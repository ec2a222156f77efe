/*
 * Plays songs from the user's favorites, shown as a fixed playlist of 38 rows, using one shared
 * static MediaPlayer. onCreate collects the row views, shows only favorite rows from FavoriteDao
 * and loads the first favorite through loadSong. loadSong builds a raw-resource URI, highlights
 * the row, prepares the player asynchronously and builds the progress updater that play() later
 * posts. playNext and backforward pick the next song by repeatMode, then discard the player,
 * create a new one and call loadSong again. currentIndex (a position in favorites) and currentSong
 * (a row and song index) are shared by all of these paths.
 */
package com.sytaza.worldmusic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

import app.listeners.FavAdCallback;
import app.listeners.FavCloseClickListener;
import app.listeners.FavCompletionListener;
import app.listeners.FavExitClickListener;
import app.listeners.FavItemClickListener;
import app.listeners.FavMinimizeClickListener;
import app.listeners.FavPreparedListener;
import app.listeners.FavScrollRunnable;
import app.listeners.FavToggleClickListener;
import app.listeners.FavoriteDao;
import app.listeners.FavoriteEntry;

public class FavActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "FavActivity";
    // Data holders
    public static MediaPlayer mediaPlayer;
    /**
     * URI of the song currently loaded into mediaPlayer, rebuilt by loadSong for each song.
     */
    public String songUri;

    // UI / layout
    public int currentSong;
    /**
     * currentSong is a song and row index from 0 to 37; currentIndex is a position inside
     * favorites. In off mode the navigation methods move currentIndex and derive currentSong from
     * it; random mode sets currentSong directly and leaves currentIndex unchanged.
     */
    public int currentIndex = 0;

    public ImageView singerImage;
    public ImageButton playButton, pauseButton, muteButton, repeatButton;
    public SeekBar seekBar;
    public GifImageView equalizerView;

    /**
     * Holds one of "off", "repeat_one" or "repeat_random"; randomPlay cycles through them in that
     * order, and playNext and backforward compare against these exact strings.
     */
    public String repeatMode = "off";
    public boolean muted = false;
    /**
     * When true, StopAndClose and onDestroy stop MyService and clear this flag.
     */
    public boolean serviceRunning = false;

    // Timing & handlers
    public Handler progressHandler;
    /**
     * Built in loadSong and posted by play(); each run reposts itself until its handler's
     * callbacks are removed.
     */
    public Runnable progressUpdater;

    // Utilities & managers
    public FavActivity hostActivity;
    public ScrollView playlistScroll;
    public FavoriteDao favoriteDb;
    public FavoriteEntry favoriteEntry;
    public AudioManager audioManager;
    public TextView timerText;

    // Playlist UI lists
    public ArrayList<Integer> favorites;
    /**
     * The four lists are parallel, each holding 38 views indexed by song index, so index i in
     * every list belongs to the same playlist row.
     */
    public ArrayList<LinearLayout> songLayouts;
    public ArrayList<ImageView> favIconViews;
    public ArrayList<TextView> songNameViews;
    public ArrayList<ImageView> songIconViews;
    /**
     * Stays null until the asynchronous ad load succeeds, and is reset to null on failure; pause()
     * and stop() show it only when non-null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Builds an exit dialog instead of closing the activity right away. Outside touches don't
     * dismiss it, so the user must choose one of its three buttons, whose listeners receive this
     * activity and the dialog.
     */
    @Override
    public final void onBackPressed() {
        // Show a custom exit dialog
        Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCanceledOnTouchOutside(false);

        LinearLayout btnMinimise = exitDialog.findViewById(R.id.btn_minimise);
        LinearLayout btnExit = exitDialog.findViewById(R.id.btn_exit);
        LinearLayout btnHome = exitDialog.findViewById(R.id.btn_home);

        Context context = this.getApplicationContext();

        // Check whether the application info lookup succeeds
        boolean isInstalled = false;
        try {
            context.getPackageManager().getApplicationInfo(null, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        // Hide minimise button when the lookup succeeded
        if (isInstalled) {
            // The minimise button is hidden only when the lookup returns without throwing
            // NameNotFoundException.
            btnMinimise.setVisibility(View.GONE);
        }

        exitDialog.show();

        btnHome.setOnClickListener(new FavExitClickListener(this, exitDialog));
        btnMinimise.setOnClickListener(new FavMinimizeClickListener(this, exitDialog));
        btnExit.setOnClickListener(new FavCloseClickListener(this, exitDialog));
    }

    /**
     * Must run its steps in order: view lists first, then refreshFavoriteViews, then loadSong,
     * because both read the lists by index.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        mediaPlayer = new MediaPlayer();
        hostActivity = this;
        favoriteEntry = new FavoriteEntry();
        favoriteDb = new FavoriteDao(hostActivity);

        // Each stored value is a song index; refreshFavoriteViews and loadSong use it directly to
        // index the 38-entry view lists.
        favorites = favoriteDb.getFavorites();

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Registers this activity for focus changes, which onAudioFocusChange turns into pause and
        // play calls.
        audioManager.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);

        // The four id arrays each hold 38 entries in the same row order, which the fixed loop
        // bound of 38 below relies on.
        int[] songLayoutIds = {R.id.sLayout1, R.id.sLayout2, R.id.sLayout3, R.id.sLayout4, R.id.sLayout5, R.id.sLayout6, R.id.sLayout7, R.id.sLayout8, R.id.sLayout9, R.id.sLayout10, R.id.sLayout11, R.id.sLayout12, R.id.sLayout13, R.id.sLayout14, R.id.sLayout15, R.id.sLayout16, R.id.sLayout17, R.id.sLayout18, R.id.sLayout19, R.id.sLayout20, R.id.sLayout21, R.id.sLayout22, R.id.sLayout23, R.id.sLayout24, R.id.sLayout25, R.id.sLayout26, R.id.sLayout27, R.id.sLayout28, R.id.sLayout29, R.id.sLayout30, R.id.sLayout31, R.id.sLayout32, R.id.sLayout33, R.id.sLayout34, R.id.sLayout35, R.id.sLayout36, R.id.sLayout37, R.id.sLayout38};
        int[] favIconIds = {R.id.favIc1, R.id.favIc2, R.id.favIc3, R.id.favIc4, R.id.favIc5, R.id.favIc6, R.id.favIc7, R.id.favIc8, R.id.favIc9, R.id.favIc10, R.id.favIc11, R.id.favIc12, R.id.favIc13, R.id.favIc14, R.id.favIc15, R.id.favIc16, R.id.favIc17, R.id.favIc18, R.id.favIc19, R.id.favIc20, R.id.favIc21, R.id.favIc22, R.id.favIc23, R.id.favIc24, R.id.favIc25, R.id.favIc26, R.id.favIc27, R.id.favIc28, R.id.favIc29, R.id.favIc30, R.id.favIc31, R.id.favIc32, R.id.favIc33, R.id.favIc34, R.id.favIc35, R.id.favIc36, R.id.favIc37, R.id.favIc38};
        int[] songNameIds = {R.id.songName1, R.id.songName2, R.id.songName3, R.id.songName4, R.id.songName5, R.id.songName6, R.id.songName7, R.id.songName8, R.id.songName9, R.id.songName10, R.id.songName11, R.id.songName12, R.id.songName13, R.id.songName14, R.id.songName15, R.id.songName16, R.id.songName17, R.id.songName18, R.id.songName19, R.id.songName20, R.id.songName21, R.id.songName22, R.id.songName23, R.id.songName24, R.id.songName25, R.id.songName26, R.id.songName27, R.id.songName28, R.id.songName29, R.id.songName30, R.id.songName31, R.id.songName32, R.id.songName33, R.id.songName34, R.id.songName35, R.id.songName36, R.id.songName37, R.id.songName38};
        int[] songIconIds = {R.id.songIc1, R.id.songIc2, R.id.songIc3, R.id.songIc4, R.id.songIc5, R.id.songIc6, R.id.songIc7, R.id.songIc8, R.id.songIc9, R.id.songIc10, R.id.songIc11, R.id.songIc12, R.id.songIc13, R.id.songIc14, R.id.songIc15, R.id.songIc16, R.id.songIc17, R.id.songIc18, R.id.songIc19, R.id.songIc20, R.id.songIc21, R.id.songIc22, R.id.songIc23, R.id.songIc24, R.id.songIc25, R.id.songIc26, R.id.songIc27, R.id.songIc28, R.id.songIc29, R.id.songIc30, R.id.songIc31, R.id.songIc32, R.id.songIc33, R.id.songIc34, R.id.songIc35, R.id.songIc36, R.id.songIc37, R.id.songIc38};

        // تهيئة العروض وأزرار التحكم
        songLayouts = new ArrayList<>();
        for (int i = 0; i < 38; i++) {
            songLayouts.add(findViewById(songLayoutIds[i]));
        }
        favIconViews = new ArrayList<>();
        for (int i = 0; i < 38; i++) {
            favIconViews.add(findViewById(favIconIds[i]));
        }
        songNameViews = new ArrayList<>();
        for (int i = 0; i < 38; i++) {
            songNameViews.add(findViewById(songNameIds[i]));
        }
        songIconViews = new ArrayList<>();
        for (int i = 0; i < 38; i++) {
            songIconViews.add(findViewById(songIconIds[i]));
        }
        equalizerView = findViewById(R.id.equalizer);
        seekBar = findViewById(R.id.seekbar);
        singerImage = findViewById(R.id.singerImg);
        pauseButton = findViewById(R.id.btn_pause);
        muteButton = findViewById(R.id.btn_mute);
        repeatButton = findViewById(R.id.btn_random);   // here btn_random = repeat button
        playButton = findViewById(R.id.btn_play);
        timerText = findViewById(R.id.textTimer);

        // **العناصر تبدأ مخفية عند فتح النشاط*
        equalizerView.setImageResource(R.drawable.eq_off);
        // Only the play button is visible at start, since nothing is playing until play() runs.
        pauseButton.setVisibility(View.GONE);

        playlistScroll = findViewById(R.id.ScrollPlaylist);

        // Hides all 38 rows, then shows only favorite rows and marks their icons as removable.
        refreshFavoriteViews();

        // Requires at least one stored favorite; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        currentSong = favorites.get(currentIndex);

        // populate song names from resources array
        for (int i = 0; i < 38; i++) {
            // Relies on the songsNames array having at least 38 entries in row order.
            songNameViews.get(i).setText(getResources().getStringArray(R.array.songsNames)[i]);
        }

        // Prepares the first favorite but doesn't start playback; play() must be called for sound
        // and progress updates.
        loadSong(currentSong);


        // when click any song layout
        for (int i = 0; i < 38; i++) {
            // Each listener receives its row index, so a click maps directly to a song index.
            songLayouts.get(i).setOnClickListener(new FavItemClickListener(this, i));
        }

        // when click add or remove from favorites list
        for (int i = 0; i < 38; i++) {
            favIconViews.get(i).setOnClickListener(new FavToggleClickListener(this, i));
        }

        // Show the layout of the first stored favorite and hide the ones before it
        FavoriteDao favoriteDao = new FavoriteDao(this);
        ArrayList<Integer> favorites = favoriteDao.getFavorites();
        // Trace: if the first favorite is 5, the pass with j = 0 hides rows 0 to 4, shows row 5
        // and leaves both loops through the label. The row count is re-read from FavoriteDB on
        // every pass, and the loop also ends once j reaches that count.
        int j = 0;
        rows:
        while (true) {
            SQLiteDatabase db = favoriteDao.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM FavoriteDB", null);
            int rowCount = cursor.getCount();
            cursor.close();
            db.close();
            if (j >= rowCount) {
                break;
            }
            for (int i = 0; i < 38; i++) {
                if (favorites.get(j) == i) {
                    songLayouts.get(i).setVisibility(View.VISIBLE);
                    break rows;
                }
                songLayouts.get(i).setVisibility(View.GONE);
            }
            j++;
        }


        // --- Ads ---
        loadInterstitialAd();
        // InterstitialAd.load finishes asynchronously, so onAdLoaded also attaches FavAdCallback
        // once an ad arrives.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FavAdCallback(this));
        }

    }

    /**
     * Releases everything loadSong and onCreate acquired: service, updater callbacks, audio focus
     * and the shared player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The flag is cleared before stopping so the service is stopped once. The updater is
        // removed whether or not the service runs.
        if(serviceRunning){
            serviceRunning = false;
            Intent serviceIntent = new Intent(this, MyService.class);
            stopService(serviceIntent);
        }
        // A null token removes every pending callback and message, which stops the 10 ms updater
        // from touching the released player.
        progressHandler.removeCallbacksAndMessages(null);
        audioManager.abandonAudioFocus(this);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Nulling the static field makes the updater and seek listener skip the player, since
            // both check for null.
            mediaPlayer = null;
        }

        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Clears any mute on the music stream when leaving, independent of the per-player volume
        // used by muteUnmute.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

    }

    /**
     * Expects a player in its idle state, as setDataSource requires, which is why playNext and
     * backforward create a new MediaPlayer before calling it. It replaces progressHandler and
     * progressUpdater, so callers remove callbacks from the old handler first.
     */
    public final void loadSong(int songIndex) {
        //Check if the paramater is good ( 0 <= index <= 38 ), if the paramater bad (else) we play the first song.
        if (songIndex <= 38 && songIndex >= 0) {
            // The same index selects the row layout and its icon, because the view lists are
            // parallel.
            View acView = songLayouts.get(songIndex);
            View btnv = songIconViews.get(songIndex);
            // Songs are stored as numbered raw resources starting at 1; for example index 4 yields
            // ".../raw/song5".
            songUri = "android.resource://" + getPackageName() + "/raw/song" + (songIndex + 1);
            resetSongHighlights();
            acView.setBackgroundResource(R.drawable.bg_list_focused);
            btnv.setBackgroundResource(R.drawable.ic_playnow);
            // Posting defers the scroll to a later pass of the main message loop instead of
            // running it inside this call.
            new Handler().post(new FavScrollRunnable(acView, playlistScroll));
        } else {
            // For an out-of-range index the method falls back to the first song and also resets
            // currentSong to 0.
            currentSong = 0;
            songUri = "android.resource://" + getPackageName() + "/raw/song" + 1;
            resetSongHighlights();
            songLayouts.get(0).setBackgroundResource(R.drawable.bg_list_focused);
            songIconViews.get(0).setBackgroundResource(R.drawable.ic_playnow);
            new Handler().post(new FavScrollRunnable(songLayouts.get(0), playlistScroll));
            // End
        } // End  check paramater value true.
        Log.d(TAG, "changeMusicByCpt: paramInt" + songIndex);

        // prepareAsync returns at once; the prepared listener registered below runs when the
        // player is ready.
        try {
            // Try to set the song to play

            // MediaPlayer attempts to prepare the song for playback.
            mediaPlayer.setDataSource(this, Uri.parse(songUri));
            mediaPlayer.prepareAsync();
            // Show a progress dialog to the user.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.show();
            progressDialog.dismiss();

            // The dialog is handed to FavPreparedListener together with the activity.
            mediaPlayer.setOnPreparedListener(new FavPreparedListener(this, progressDialog));

        } catch (IOException e) {
            // If something goes wrong, close the player and inform the user.
            this.finish();
            // When the data source can't be set, the activity is finished and a toast reports the
            // missing song file.
            Toast.makeText(this, "ملف الأغنية غير موجود حالياً", Toast.LENGTH_SHORT).show();
        }

        // A new Handler is created on every call, so callbacks posted to an earlier handler must
        // be removed before loadSong runs.
        progressHandler = new Handler();
        // Each run copies duration and position to the seek bar and timer text, then reposts
        // itself after 10 ms.
        progressUpdater = new ProgressUpdater() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    int totalDuration = mediaPlayer.getDuration();
                    seekBar.setMax(totalDuration);

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentPosition);

                    // Example: position 65000 ms and duration 200000 ms display as "01:05 /
                    // 03:20".
                    String timerStr = formatTime(FavActivity.this, currentPosition) + " / " + formatTime(FavActivity.this, totalDuration);
                    timerText.setText(timerStr);

                    // The completion listener receives this updater, through whose activity field
                    // it reaches the activity; both listeners are re-registered on every tick.
                    mediaPlayer.setOnCompletionListener(new FavCompletionListener(this));
                    seekBar.setOnSeekBarChangeListener(new SeekListener());
                }
                // Reposts even when the player is null, so only removeCallbacksAndMessages ends
                // the cycle.
                progressHandler.postDelayed(this, 10);
            }

        };

    }


    /**
     * The progress updater that loadSong builds. FavCompletionListener reaches the activity
     * through it.
     */
    public abstract class ProgressUpdater implements Runnable {
        /**
         * Captures the enclosing activity when loadSong builds the updater.
         */
        public final FavActivity activity = FavActivity.this;
    }

    /**
     * Resets every row to hidden first, so a song removed from favorites disappears on the next
     * call. Every stored value must lie between 0 and 37, or the list lookups throw.
     */
    public final void refreshFavoriteViews() {
        for (int i = 0; i < 38; i++) {
            songLayouts.get(i).setVisibility(View.GONE);
        }
        for (int j = 0; j < favorites.size(); j++) {
            int idx = favorites.get(j);
            favIconViews.get(idx).setBackgroundResource(R.drawable.ic_delete);
            songLayouts.get(idx).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads asynchronously with the ad unit id from resources; the result arrives in one of the
     * two callbacks below.
     */
    public final void loadInterstitialAd() {
        // Use standard AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The parameter shadows the field, so the outer instance is named explicitly when
                // storing the ad.
                FavActivity.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FavAdCallback(FavActivity.this));
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                // In this callback the name refers to the activity's field, clearing any
                // previously stored ad.
                interstitialAd = null;
            }
        });
    }

    /**
     * Convert milliseconds to mm:ss format
     */
    public static String formatTime(FavActivity hostActivity, long millis) {
        // Hours are dropped and minutes taken within the hour: 3725000 ms gives 125000 ms after
        // the modulo, hence "02:05".
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Resets playback to the start and, when the service flag is set, also stops the updater and
     * MyService.
     */
    public void StopAndClose(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        // Pause plus seekTo(0) keeps the player prepared, so play() can call start() again; after
        // stop() the player would need preparing first.
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        equalizerView.setImageResource(R.drawable.eq_off);
        singerImage.setImageResource(R.drawable.singer_stop);
        if(serviceRunning){
            serviceRunning = false;
            Intent serviceIntent = new Intent(this, MyService.class);
            // The progress updater is removed only inside this branch, when the service flag was
            // set.
            progressHandler.removeCallbacksAndMessages(null);
            stopService(serviceIntent);
        }
    }

    // PREVIOS:

    /**
     * PREVIOUS BTN
     * Decrease cpt and change song, wrapping to the last one
     */
    public void backforward(View view) {
        // The local copy keeps the old player for teardown while the static field is replaced
        // below.
        MediaPlayer mediaPlayer = FavActivity.mediaPlayer;
        if (favorites.size() == 0) {
            Toast.makeText(hostActivity, "القائمة المفضلة فارغة", Toast.LENGTH_LONG).show();
            return;
        } else if (repeatMode.equals("repeat_random")) {
            Random random = new Random();
            // Random mode picks any favorite position, possibly the current song, and leaves
            // currentIndex unchanged.
            int randomIndex = random.nextInt(favorites.size());
            currentSong = favorites.get(randomIndex);
        } else if (repeatMode.equals("off")) {
            // Get a music container
            // example we have 5 songs, cpt for the last song is 4
            int cpt = currentIndex;
            // decrease by 1 cpt = 3 => 3rd song
            if (cpt > 0) {
                // Trace with 5 favorites: currentIndex 3 becomes 2, and currentIndex 0 wraps to 4.
                currentIndex = cpt - 1;
            } else {
                currentIndex = favorites.size() - 1; // last one
            }
            currentSong = favorites.get(currentIndex);
        } else if (repeatMode.equals("repeat_one")) {

        }
        // Change the music player to the container
        progressHandler.removeCallbacksAndMessages(null);
        // The old player is stopped, reset and released, and a fresh idle one is created, because
        // loadSong calls setDataSource. In repeat_one mode neither index changed, so the same song
        // is reloaded.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        FavActivity.mediaPlayer = new MediaPlayer();
        loadSong(currentSong);
    }

    /**
     * NEXT BTN
     * Increase cpt and change song, wrapping to the first one
     */
    public void forward(View view) {
        // Passes the shared player so playNext can release it before creating the next one.
        playNext(mediaPlayer);
    }

    //background
    public void minimizeApp(View view) {
        // Brings up the home screen without finishing this activity, so onDestroy doesn't run and
        // the player isn't released.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Sets per-player left and right volume scalars rather than muting the system stream.
     */
    public void muteUnmute(View view) {
        if (muted == false) {
            mediaPlayer.setVolume(0, 0);
            muted = true;
            muteButton.setImageResource(R.drawable.ic_mute);
        } else {
            mediaPlayer.setVolume(1, 1);
            muted = false;
            muteButton.setImageResource(R.drawable.ic_unmute);
        }
    }
    /**
     * Negative focus values mean a loss of focus and positive values a gain, so losses pause and
     * gains resume playback.
     */
    @Override
    public final void onAudioFocusChange(int audioFocus) {
        if (audioFocus <= 0) {
                pause(null);
        } else {

            // Resume playing music
                play(null);
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
    // السحب على السيك بار
    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the player; progress set by the updater passes fromUser as
            // false, so it doesn't feed back into seekTo.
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

    }



    /**
     * Handles natural end of a song the same way as the next button, following repeatMode.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        playNext(mp);
    }

    /**
     * Stops seek bar and timer updates by removing the updater, and shows a loaded interstitial
     * ad.
     */
    public void pause(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.pause();
        progressHandler.removeCallbacksAndMessages(null);
        equalizerView.setImageResource(R.drawable.eq_pause);
        // 1/2 show ads
        if (interstitialAd != null) {
            interstitialAd.show(FavActivity.this);
        }
    }
    /**
     * Assumes the current player is prepared; posting the updater resumes seek bar and timer
     * updates every 10 ms.
     */
    public void play(View view) {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        equalizerView.setImageResource(R.drawable.eq_on);
        singerImage.setImageResource(R.drawable.singer);
        mediaPlayer.start();
        progressHandler.postDelayed(progressUpdater, 10);
    }
    //--
    public void randomPlay(View view) {
        // Advances repeatMode one step and shows a white toast naming the new mode; the icon is
        // updated to match.
        if (repeatMode.equals("off")) {
            repeatButton.setImageResource(R.drawable.ic_repeat_one);
            repeatMode = "repeat_one";
            Toast toastOne = Toast.makeText(getBaseContext(), "تم تفعيل وضع إعادة هذه الأغنية أوتوماتيكيا", Toast.LENGTH_SHORT);
            // Restyles the toast's own view: white background, black centered text, shadow
            // removed.
            View v = toastOne.getView();
            v.setBackgroundResource(R.drawable.bg_toast_white);
            TextView tt = v.findViewById(android.R.id.message);
            tt.setShadowLayer(0, 0, 0, 0);
            tt.setTextColor(Color.parseColor("#000000"));
            tt.setGravity(Gravity.CENTER);
            toastOne.show();
        } else if (repeatMode.equals("repeat_one")) {
            repeatButton.setImageResource(R.drawable.ic_random);
            repeatMode = "repeat_random";
            Toast toastRandom = Toast.makeText(getBaseContext(), "تم تفعيل وضع الإنتقال العشوائي بين الأغاني", Toast.LENGTH_SHORT);
            View v = toastRandom.getView();
            v.setBackgroundResource(R.drawable.bg_toast_white);
            TextView tt = v.findViewById(android.R.id.message);
            tt.setShadowLayer(0, 0, 0, 0);
            tt.setTextColor(Color.parseColor("#000000"));
            tt.setGravity(Gravity.CENTER);
            toastRandom.show();
        } else if (repeatMode.equals("repeat_random")) {
            repeatButton.setImageResource(R.drawable.ic_repeat_all);
            repeatMode = "off";
            Toast toastAll = Toast.makeText(hostActivity, "تم الرجوع إلى وضع الإنتقال العادي بين الأغاني", Toast.LENGTH_SHORT);
            View v = toastAll.getView();
            v.setBackgroundResource(R.drawable.bg_toast_white);
            TextView tt = v.findViewById(android.R.id.message);
            tt.setShadowLayer(0, 0, 0, 0);
            tt.setTextColor(Color.parseColor("#000000"));
            tt.setGravity(Gravity.CENTER);
            toastAll.show();

        }
    }

    /**
     * Same reset as StopAndClose but without touching the service or updater, and it shows a
     * loaded interstitial ad.
     */
    public void stop(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        equalizerView.setImageResource(R.drawable.eq_off);
        seekBar.setProgress(0);
        singerImage.setImageResource(R.drawable.singer_stop);
        // 1/2 show ads
        if (interstitialAd != null) {
            interstitialAd.show(FavActivity.this);
        }
    }
    /**
     * Takes the player to tear down as a parameter, because onCompletion passes the player that
     * finished. An empty favorites list only shows a toast and leaves the current player
     * untouched.
     */
    public final void playNext(MediaPlayer mp){
        if (favorites.size() == 0) {
            Toast.makeText(hostActivity, "القائمة المفضلة فارغة", Toast.LENGTH_LONG).show();
            return;
        } else  if (repeatMode.equals("repeat_random")) {
            Random random = new Random();
            // The random position is used only for currentSong; currentIndex keeps its value for
            // later off-mode navigation.
            int randomIndex = random.nextInt(favorites.size());
            currentSong = favorites.get(randomIndex);
        } else if (repeatMode.equals("off")) {
            // Get a music container
            // example we have 5 songs, cpt for the last song is 4

            if (currentIndex < favorites.size() - 1) {
                // Trace with 3 favorites: currentIndex 1 becomes 2, and currentIndex 2 wraps to 0.
                currentIndex += 1;
            } else {
                currentIndex = 0;
            }
            currentSong = favorites.get(currentIndex);
        } else if (repeatMode.equals("repeat_one")) {
        }
        // Change the music player to the container
        progressHandler.removeCallbacksAndMessages(null);
        // Callbacks are removed first so the old updater can't run between release and the new
        // player being assigned.
        mp.stop();
        mp.reset();
        mp.release();
        // A fresh idle player is required because loadSong calls setDataSource on it.
        mediaPlayer = new MediaPlayer();
        loadSong(currentSong);
    }

    /**
     * Clears all 38 row highlights so that, after loadSong marks its row, one row shows as
     * playing.
     */
    public final void resetSongHighlights() {
        // Reset all layout backgrounds
        for (int j = 0; j < 38; j++) {
            songLayouts.get(j).setBackgroundResource(R.drawable.bg_list);
        }
        // Reset all icon backgrounds
        for (int i = 0; i < 38; i++) {
            songIconViews.get(i).setBackgroundResource(R.drawable.ic_play);
        }
    }
}
