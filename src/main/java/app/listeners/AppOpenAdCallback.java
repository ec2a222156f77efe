/*
 * Keeps AppOpenManager's app-open ad state in step with the ad's full-screen lifecycle. Showing
 * sets the static isShowingAd flag; closing clears it, drops the used ad and fetches a new one.
 */
package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sytaza.worldmusic.AppOpenManager;

public final class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager mManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.mManager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManager manager = mManager;
        // The used ad is cleared before fetchAd runs, so the manager no longer holds the finished
        // ad when it fetches the next one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
    /**
     * A failure to show leaves appOpenAd and isShowingAd as they were.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        // This flag stays true until onAdDismissedFullScreenContent() clears it.
        AppOpenManager.isShowingAd = true;
    }

}
