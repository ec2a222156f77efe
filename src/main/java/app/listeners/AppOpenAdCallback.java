package app.listeners;

import com.sytaza.worldmusic.AppOpenManager;

public final class AppOpenAdCallback extends androidx.activity.result.c_2 {

    public final AppOpenManager mManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.mManager = manager;
    }

    /**
     * Clears the spent ad and the showing flag, then fetches a replacement.
     */
    @Override
    public final void c() {
        AppOpenManager manager = mManager;
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
    @Override
    public final void e() {
    }
    @Override
    public final void h() {
        // This flag stays true until c() clears it.
        AppOpenManager.isShowingAd = true;
    }

}
