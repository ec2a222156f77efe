/*
 * Close button of a PlayActivity dialog: StopAndClose halts playback, the dialog is dismissed and
 * the activity finishes, with no other screen opened.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;

public final class PlayCloseClickListener implements View.OnClickListener {

    public final PlayActivity mActivity;
    public final Dialog mDialog;

    public PlayCloseClickListener(PlayActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity activity = mActivity;
        Dialog dialog = mDialog;
        // Stopping runs first, while the activity is still live.
        activity.StopAndClose(view);
        dialog.dismiss();
        activity.finish();
    }

}
