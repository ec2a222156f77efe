// Stand-in for the Play ads SDK's banner view: a plain view that keeps the request and draws
// nothing, since no ad service is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** True once a banner was asked for; the stand-in never finishes loading. */
    public boolean isLoading() {
        return request != null;
    }
}
