package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sytaza.worldmusic.menuActivity;

public final class MenuAdCallback extends FullScreenContentCallback {

    public final menuActivity mActivity;

    public MenuAdCallback(menuActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onAdClicked() {
        Log.d("menuActivity", "Ad was clicked.");
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        menuActivity activity = mActivity;
        // Closing and failing to show both continue through MenuStartRunnable after 300 ms. The
        // menu goes on either way. Handler() binds to the calling thread's looper.
        new Handler().postDelayed(new MenuStartRunnable(activity), 300L);
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("menuActivity", "Ad failed to show fullscreen content.");
        menuActivity activity = mActivity;
        new Handler().postDelayed(new MenuStartRunnable(activity), 300L);
    }
    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("menuActivity", "Ad recorded an impression.");
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("menuActivity", "Ad showed fullscreen content.");

    }
}
