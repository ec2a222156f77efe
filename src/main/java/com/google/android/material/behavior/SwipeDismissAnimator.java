/*
 * Performs an accessibility action that dismisses a view the way a swipe would: when the behavior
 * allows it, the view is shifted sideways by its full width and made fully transparent.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SwipeDismissAnimator implements AccessibilityViewCommand {
    public final SwipeDismissBehavior mBehavior;

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.mBehavior = swipeDismissBehavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // When mBehavior.canSwipeDismissView(view) is false, the view is left untouched and false
        // is returned.
        if (this.mBehavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int direction = this.mBehavior.swipeDirection;
            // slide toward the start edge, which depends on layout direction
            boolean towardsStart = direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl
                    || direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl;
            int width = view.getWidth();
            // The offset is relative to the current position; a 300-pixel-wide view moves left 300
            // when towardsStart, otherwise right 300.
            ViewCompat.offsetLeftAndRight(view, towardsStart ? -width : width);
            view.setAlpha(0.0F);
            // Reports to the accessibility framework that the action was handled.
            return true;
        }
        return false;
    }
}
