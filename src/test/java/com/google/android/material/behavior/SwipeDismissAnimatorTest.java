/*
 * Checks that SwipeDismissAnimator.perform slides a 100-pixel-wide view fully off the edge named
 * by the swipe direction. Start and end flip with the layout direction, and the view fades to
 * alpha 0. When the behaviour refuses the view, perform returns false and the view isn't moved or
 * faded.
 */
package com.google.android.material.behavior;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissAnimatorTest {

    private static View swipe(SwipeDismissBehavior<View> behavior, int direction, int layoutDirection,
            boolean performed) {
        // An anonymous subclass fixes the layout direction, so RTL can be tested without changing
        // the app's locale.
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getLayoutDirection() {
                return layoutDirection;
            }
        };
        // A width of 100 sets how far the view must travel to leave the screen.
        view.layout(0, 0, 100, 10);
        behavior.setSwipeDirection(direction);
        assertEquals(performed, new SwipeDismissAnimator(behavior).perform(view, null));
        return view;
    }

    @Test
    public void dismissesTowardTheStartEdge() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // In LTR, end to start means leftward: left moves from 0 to -100, one full width.
        View view = swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, View.LAYOUT_DIRECTION_LTR, true);
        assertEquals(-100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        // In RTL the start edge is on the right, so end to start goes to +100. Start to end
        // mirrors this: -100 in RTL and +100 in LTR.
        assertEquals(100, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, View.LAYOUT_DIRECTION_RTL, true).getLeft());
        assertEquals(-100, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_RTL, true).getLeft());
        assertEquals(100, swipe(behavior, SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, View.LAYOUT_DIRECTION_LTR, true).getLeft());
    }

    @Test
    public void leavesTheViewWhenTheBehaviourRefuses() {
        // canSwipeDismissView returning false must stop perform before it touches the view.
        SwipeDismissBehavior<View> refusing = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View view) {
                return false;
            }
        };
        View view = swipe(refusing, SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, View.LAYOUT_DIRECTION_LTR, false);
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
