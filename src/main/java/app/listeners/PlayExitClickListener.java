/*
 * Exit button of a PlayActivity dialog: stops playback, dismisses the dialog, opens menuActivity
 * with a fade and finishes PlayActivity, so the menu replaces the player screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;
import com.sytaza.worldmusic.R;
import com.sytaza.worldmusic.menuActivity;

public final class PlayExitClickListener implements View.OnClickListener {

    public final PlayActivity mActivity;
    public final Dialog mDialog;

    public PlayExitClickListener(PlayActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity activity = mActivity;
        Dialog dialog = mDialog;
        Intent intent = new Intent(activity, menuActivity.class);
        activity.StopAndClose(view);
        dialog.dismiss();
        activity.startActivity(intent);
        // The fade pair applies to the transition just started, so it has to come right after
        // startActivity.
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        activity.finish();
    }

}
