/*
 * Exit button of a FavActivity dialog: stops playback, dismisses the dialog, opens menuActivity
 * with a fade and finishes FavActivity, so the menu replaces the favorites screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sytaza.worldmusic.FavActivity;
import com.sytaza.worldmusic.R;
import com.sytaza.worldmusic.menuActivity;

public final class FavExitClickListener implements View.OnClickListener {

    public final FavActivity mActivity;
    public final Dialog mDialog;

    public FavExitClickListener(FavActivity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FavActivity activity = mActivity;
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
