package app.listeners;

import android.util.Log;

import com.sytaza.worldmusic.menuActivity;

public final class MenuAdLoadCallback extends i2.b_2 {

    public final menuActivity mActivity;

    public MenuAdLoadCallback(menuActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void d(y1.i_2 error) {
        // Handle the error
        Log.d("menuActivity", error.toString());
        // On load failure the stored ad is cleared, so an old one is not shown.
        mActivity.interstitialAd = null;
    }

    @Override
    public final void g(Object obj) {
        i2.a_2 ad = (i2.a_2) obj;
        menuActivity activity = mActivity;
        activity.interstitialAd = ad;
        // The callback is attached on load, before any show, so close and failure events reach the
        // menu.
        ad.b(new MenuAdCallback(activity));
        Log.i("menuActivity", "onAdLoaded");
    }
}
