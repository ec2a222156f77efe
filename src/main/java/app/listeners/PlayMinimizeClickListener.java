/*
 * Minimize button of a PlayActivity dialog: calls minimizeApp and dismisses the dialog, without
 * stopping or finishing anything itself.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;

public final class PlayMinimizeClickListener implements View.OnClickListener {

    public final PlayActivity mActivity;
    public final Dialog mDialog;

    public PlayMinimizeClickListener(PlayActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity activity = mActivity;
        Dialog dialog = mDialog;
        // Unlike the close and exit buttons, neither StopAndClose nor finish is called here.
        activity.minimizeApp(view);
        dialog.dismiss();
    }

}
