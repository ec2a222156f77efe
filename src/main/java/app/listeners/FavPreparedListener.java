/*
 * Runs once the favorites player has prepared a song. It starts playback, and on the first
 * preparation it also starts the progress loop and the foreground service. It then switches the UI
 * to its playing state and closes the loading dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sytaza.worldmusic.FavActivity;
import com.sytaza.worldmusic.MyService;
import com.sytaza.worldmusic.R;

public final class FavPreparedListener implements MediaPlayer.OnPreparedListener {

    public final FavActivity mActivity;
    public final ProgressDialog mDialog;

    public FavPreparedListener(FavActivity activity, ProgressDialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        FavActivity activity = mActivity;
        ProgressDialog dialog = mDialog;
        mp.start();
        // serviceRunning is set before the loop and service start, so later songs skip this block
        // and do not start them again.
        if (!activity.serviceRunning) {
            activity.serviceRunning = true;
            // The first posted tick comes 10 ms later, and the direct run() call below gives an
            // immediate update as well.
            activity.progressHandler.postDelayed(activity.progressUpdater, 10);
            Intent serviceIntent = new Intent(activity, MyService.class);
            // API 26 and later start it through ContextCompat.startForegroundService; older releases
            // call startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(activity, serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }
        }
        activity.equalizerView.setImageResource(R.drawable.eq_on);
        activity.singerImage.setImageResource(R.drawable.singer);
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        // The seek bar reference is refreshed before progressUpdater runs on the next line.
        activity.seekBar = activity.findViewById(R.id.seekbar);
        activity.progressUpdater.run();
        dialog.dismiss();
    }

}
