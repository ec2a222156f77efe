/*
 * Minimize button of a FavActivity dialog: calls minimizeApp and dismisses the dialog, without
 * stopping or finishing anything itself.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sytaza.worldmusic.FavActivity;

public final class FavMinimizeClickListener implements View.OnClickListener {

    public final FavActivity mActivity;
    public final Dialog mDialog;

    public FavMinimizeClickListener(FavActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FavActivity activity = mActivity;
        Dialog dialog = mDialog;
        // Unlike the close and exit buttons, neither StopAndClose nor finish is called here.
        activity.minimizeApp(view);
        dialog.dismiss();
    }

}
