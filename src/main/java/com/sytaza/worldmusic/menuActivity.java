/*
 * Sends the user from the launcher to the songs screen or the favourites screen. Each button sets
 * mode and calls start. If an interstitial loaded in onCreate is stored, start shows it, and
 * MenuAdCallback goes on after it closes; otherwise start runs MenuStartRunnable at once. open
 * starts the chosen screen with a fade and finishes the menu. Back raises an exit dialog instead
 * of closing.
 */
package com.sytaza.worldmusic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.DialogDismissListener;
import app.listeners.FavoriteDao;
import app.listeners.MenuAdLoadCallback;
import app.listeners.MenuExitClickListener;
import app.listeners.MenuStartRunnable;
import app.listeners.RateAppClickListener;

/**
 * The launcher: opens the songs screen or the favourites screen, after an interstitial when one
 * has loaded.
 */
public class menuActivity extends AppCompatActivity {
    /** 0 opens the songs screen, any other value the favourites screen. */
    public int mode;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
        // Loading is asynchronous. interstitialAd stays null until a loaded ad is stored, and
        // until then start skips the ad and goes on directly.
        InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest.Builder().build(),
                new MenuAdLoadCallback(this));
    }

    public void songs(View view) {
        // mode has to be set before start, because the step that reads it may run only later, once
        // the ad closes.
        mode = 0;
        start();
    }

    public void favorites(View view) {
        mode = 1;
        start();
    }

    /**
     * Shows the loaded interstitial, whose MenuAdCallback goes on after it closes, or goes on at
     * once.
     */
    public final void start() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            new MenuStartRunnable(this).run();
        }
    }

    public void showSongs() {
        open(PlayActivity.class);
    }

    public void showFavorites() {
        // FavActivity needs at least one stored favourite.
        if (new FavoriteDao(this).getFavorites().isEmpty()) {
            Toast.makeText(this, "القائمة المفضلة فارغة", Toast.LENGTH_LONG).show();
            return;
        }
        open(FavActivity.class);
    }

    public final void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // Finishing removes the menu from the back stack; the next screen's own back handling
        // starts it again.
        finish();
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // The shared exit layout has a minimise button, which the menu hides, so the dialog offers
        // only home and exit.
        dialog.findViewById(R.id.btn_minimise).setVisibility(View.GONE);
        dialog.show();
        // Listeners are set after show; the views already exist once setContentView has run.
        dialog.findViewById(R.id.btn_home).setOnClickListener(new DialogDismissListener(dialog));
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new MenuExitClickListener(this, dialog));
    }
}
