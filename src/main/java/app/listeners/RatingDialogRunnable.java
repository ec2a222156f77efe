/*
 * Shows PlayActivity's rating dialog only when the activity is in the foreground and the session
 * count and elapsed time allow it. The dialog can close only through its two buttons.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.sytaza.worldmusic.PlayActivity;
import com.sytaza.worldmusic.R;

public final class RatingDialogRunnable implements Runnable {

    public final PlayActivity mActivity;

    public RatingDialogRunnable(PlayActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void run() {
        PlayActivity activity = mActivity;
        boolean front = PlayActivity.isInForeground;
        if (front) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.rating_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Eligible counts are multiples of 3 outside 300 to 450: 9 and 453 pass, while 303 and
            // 451 do not.
            if (activity.sessionCount % 3 == 0) {
                if (activity.sessionCount < 300 || activity.sessionCount > 450) {
                    // ask at most once every two days
                    if (System.currentTimeMillis() >= activity.firstDayMillis + 172800000L) {
                        LinearLayout rateNowButton = dialog.findViewById(R.id.btn_ratenow);
                        LinearLayout notNowButton = dialog.findViewById(R.id.btn_notnowrate);
                        rateNowButton.setOnClickListener(new RateNowClickListener(activity, dialog));
                        notNowButton.setOnClickListener(new LaterClickListener(activity, dialog));
                        dialog.show();
                        return;
                    }
                }
            }
            // When any check fails, the dialog that was built is dismissed without being shown.
            dialog.dismiss();
        }
    }
}
