/*
 * Receives the menu interstitial's load result. On success it stores the ad in menuActivity and
 * attaches MenuAdCallback, which posts MenuStartRunnable 300 ms after the ad closes or fails to
 * show. On failure it leaves interstitialAd null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sytaza.worldmusic.menuActivity;

public final class MenuAdLoadCallback extends InterstitialAdLoadCallback {

    public final menuActivity mActivity;

    public MenuAdLoadCallback(menuActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Handle the error
        Log.d("menuActivity", error.toString());
        mActivity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        menuActivity activity = mActivity;
        activity.interstitialAd = ad;
        // The callback is attached before the ad can be shown.
        ad.setFullScreenContentCallback(new MenuAdCallback(activity));
        Log.i("menuActivity", "onAdLoaded");
    }
}
