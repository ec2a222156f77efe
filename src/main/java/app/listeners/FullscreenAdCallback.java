/*
 * Full-screen content callback for PlayActivity's interstitial ad. A click, a dismissal or a
 * failure to show each calls loadInterstitialAd() on the activity so a new ad is requested.
 * Impression and show events are only logged. Every log line uses the PlayActivity tag.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sytaza.worldmusic.PlayActivity;

public final class FullscreenAdCallback extends FullScreenContentCallback {
    public final PlayActivity activity;

    public FullscreenAdCallback(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Both this and onAdDismissedFullScreenContent() reload the interstitial after the callback.
     */
    @Override
    public final void onAdClicked() {
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
        Log.d("PlayActivity", "Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdError is not inspected; only a fixed message is logged before the reload.
        Log.e("PlayActivity", "Ad failed to show fullscreen content.");
        PlayActivity a = this.activity;
        a.loadInterstitialAd();
    }

    @Override
    public final void onAdImpression() {
        Log.d("PlayActivity", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("PlayActivity", "Ad showed fullscreen content.");
    }
}
