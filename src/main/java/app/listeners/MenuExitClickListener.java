/*
 * Exit button of a menuActivity dialog: dismisses the dialog and then finishes the activity; no
 * playback is stopped here.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sytaza.worldmusic.menuActivity;

public final class MenuExitClickListener implements View.OnClickListener {

    public final menuActivity mActivity;
    public final Dialog mDialog;

    public MenuExitClickListener(menuActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        menuActivity activity = mActivity;
        Dialog dialog = mDialog;
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }

}
