/*
 * Reacts to FavActivity's interstitial ad events. Clicks, closes and show failures each call
 * loadInterstitialAd, and close and failure first clear the activity's interstitialAd; the
 * remaining events only log.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sytaza.worldmusic.FavActivity;

public final class FavAdCallback extends FullScreenContentCallback {

    public final FavActivity mActivity;

    public FavAdCallback(FavActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onAdClicked() {
        FavActivity activity = mActivity;
        // A click requests another ad without clearing the current one.
        activity.loadInterstitialAd();
        Log.d("FavActivity", "Ad was clicked.");
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        FavActivity activity = mActivity;
        // The shown ad is dropped before the reload, so the activity holds no finished ad while
        // the next one loads.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("FavActivity", "Ad failed to show fullscreen content.");
        FavActivity activity = mActivity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }
    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("FavActivity", "Ad recorded an impression.");
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("FavActivity", "Ad showed fullscreen content.");
    }

}
