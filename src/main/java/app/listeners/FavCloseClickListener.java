/*
 * Close button of a FavActivity dialog: StopAndClose halts playback, the dialog is dismissed and
 * the activity finishes, with no other screen opened.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sytaza.worldmusic.FavActivity;

public final class FavCloseClickListener implements View.OnClickListener {

    public final FavActivity mActivity;
    public final Dialog mDialog;

    public FavCloseClickListener(FavActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FavActivity activity = mActivity;
        Dialog dialog = mDialog;
        // Stopping runs first, while the activity is still live.
        activity.StopAndClose(view);
        dialog.dismiss();
        activity.finish();
    }

}
