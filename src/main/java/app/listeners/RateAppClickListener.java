package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytaza.worldmusic.menuActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final menuActivity mActivity;

    public RateAppClickListener(menuActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context activity = mActivity;
        // Builds a market: URI from this app's own package name and opens it with a VIEW intent.
        String uri = "market://details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
