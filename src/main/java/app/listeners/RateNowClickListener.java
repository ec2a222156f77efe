/*
 * Handles the rate-now choice in a PlayActivity dialog. It sets sessionCount to 301 and saves it
 * under "session" in the preferences file named by sessionPrefsName. It then dismisses the dialog
 * and opens the market details page for this app.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;

public final class RateNowClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final Dialog dialog;

    public RateNowClickListener(PlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity a = this.activity;
        Dialog d = this.dialog;
        a.sessionCount = 301;
        Context context = a.getApplicationContext();

        // Save  shared preferences.
        SharedPreferences.Editor editor = context.getSharedPreferences(a.sessionPrefsName, Context.MODE_PRIVATE).edit();
        editor.putInt("session", a.sessionCount);
        editor.apply();
        editor.commit();

        // Launch Play Store.
        String url = "market://details?id=" + a.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        d.dismiss();
        a.startActivity(i);
    }
}
