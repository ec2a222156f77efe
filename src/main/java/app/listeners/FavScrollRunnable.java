/*
 * Smooth-scrolls a ScrollView so that a child view sits vertically centered.
 */
package app.listeners;

import android.view.View;
import android.widget.ScrollView;

public final class FavScrollRunnable implements Runnable {

    public final View mView;
    public final ScrollView mScrollView;

    public FavScrollRunnable(View view, ScrollView scrollView) {
        mView = view;
        mScrollView = scrollView;
    }

    @Override
    public final void run() {
        View view = mView;
        ScrollView scrollView = mScrollView;
        // The target is the view's midpoint minus half the viewport height: top 400, bottom 500
        // and height 600 give (900 - 600) / 2 = 150.
        scrollView.smoothScrollTo(0, (view.getTop() + view.getBottom() - scrollView.getHeight()) / 2);
    }
}
