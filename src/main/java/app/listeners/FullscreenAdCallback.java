package app.listeners;

import android.util.Log;

import com.sytaza.worldmusic.PlayActivity;

public final class FullscreenAdCallback extends androidx.activity.result.c_2 {
    public final PlayActivity activity;

    public FullscreenAdCallback(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Both this and c() reload the interstitial after the callback.
     */
    @Override
    public final void b() {
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
        Log.d("PlayActivity", "Ad was clicked.");
    }

    @Override
    public final void c() {
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
    }

    /**
     * A failed show still reloads, so the next attempt has an ad loaded.
     */
    @Override
    public final void e() {
        Log.e("PlayActivity", "Ad failed to show fullscreen content.");
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
    }

    /**
     * Logging only, with no reload.
     */
    @Override
    public final void f() {
        Log.d("PlayActivity", "Ad recorded an impression.");
    }

    @Override
    public final void h() {
        Log.d("PlayActivity", "Ad showed fullscreen content.");
    }
}
