package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import j0.d0_2;
import j0.k1_2;

import java.util.WeakHashMap;

import k0.q_2;

public final class SwipeDismissAnimator implements q_2 {
    public final SwipeDismissBehavior mBehavior;

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.mBehavior = swipeDismissBehavior;
    }

    @Override
    public final boolean a(View view) {
        // When mBehavior.s(view) is false, the view is left untouched and false is returned.
        if (this.mBehavior.s(view)) {
            WeakHashMap<View, k1_2> viewProperties = d0_2.a;
            boolean isRtl = d0_2.e_2.d(view) == 1;
            int direction = this.mBehavior.c;
            // slide toward the start edge, which depends on layout direction
            boolean towardsStart = direction == 0 && isRtl || direction == 1 && !isRtl;
            int width = view.getWidth();
            d0_2.h(view, towardsStart ? -width : width);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }
}
