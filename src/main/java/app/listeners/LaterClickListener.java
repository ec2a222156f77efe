/*
 * Handles the "later" choice in a PlayActivity dialog. It increments the activity's sessionCount,
 * writes the new count under the key "session" in the private preferences file named by
 * sessionPrefsName, then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;

public final class LaterClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final Dialog dialog;

    public LaterClickListener(PlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity a = this.activity;
        Dialog d = this.dialog;
        // The field is changed before saving, so the stored value and the in-memory count match
        // after the click.
        a.sessionCount++;
        Context context = a.getApplicationContext();

        // Save  shared preferences.
        SharedPreferences.Editor editor = context.getSharedPreferences(a.sessionPrefsName, Context.MODE_PRIVATE).edit();
        editor.putInt("session", a.sessionCount);
        editor.apply();
        editor.commit();
        d.dismiss();
    }
}
