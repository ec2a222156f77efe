package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.sytaza.worldmusic.menuActivity;

public final class MenuAdCallback extends androidx.activity.result.c_2 {

    public final menuActivity mActivity;

    public MenuAdCallback(menuActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void b() {
        Log.d("menuActivity", "Ad was clicked.");
    }
    @Override
    public final void c() {
        menuActivity activity = mActivity;
        int pos = menuActivity.count;
        // Closing and failing to show both continue through MenuAfterAdRunnable after 300 ms. The
        // menu goes on either way. Handler() binds to the calling thread's looper.
        new Handler().postDelayed(new MenuAfterAdRunnable(activity), 300L);
    }
    @Override
    public final void e() {
        // Called when ad fails to show.
        Log.e("menuActivity", "Ad failed to show fullscreen content.");
        menuActivity activity = mActivity;
        int pos = menuActivity.count;
        new Handler().postDelayed(new MenuAfterAdRunnable(activity), 300L);
    }
    @Override
    public final void f() {
        // Called when an impression is recorded for an ad.
        Log.d("menuActivity", "Ad recorded an impression.");
    }
    @Override
    public final void h() {
        Log.d("menuActivity", "Ad showed fullscreen content.");

    }
}
