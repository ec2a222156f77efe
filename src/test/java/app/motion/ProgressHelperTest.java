/*
 * Tests ProgressHelper inside a ConstraintLayout. Its referenced ids must turn into helperViews in
 * the order the ids were given. Successive init calls must read showWhenStart and hideWhenDone
 * from attribute sets.
 */
package app.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sytaza.worldmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void collectsTheViewsItsIdsName() {
        ConstraintLayout layout = new ConstraintLayout(app);
        View first = new View(app);
        View second = new View(app);
        first.setId(11);
        second.setId(12);
        layout.addView(first);
        layout.addView(second);
        ProgressHelper helper = new ProgressHelper(app);
        // The ids are given in reverse, 12 then 11. helperViews coming out as second, first shows
        // that the order follows the id array, not the order of the layout's children.
        helper.setReferencedIds(new int[] {12, 11});
        // The helper is added after both referenced views are already children of the layout.
        layout.addView(helper);
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0f);
        assertArrayEquals(new View[] {second, first}, helper.helperViews);
    }

    @Test
    public void readsItsAttributes() {
        ProgressHelper helper = new ProgressHelper(app);
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.showWhenStart, "true").build());
        assertTrue(helper.showWhenStart);
        assertFalse(helper.hideWhenDone);
        // The second set holds only hideWhenDone. showWhenStart staying true shows that an
        // attribute missing from a set keeps its earlier value.
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.hideWhenDone, "true").build());
        assertTrue(helper.showWhenStart);
        assertTrue(helper.hideWhenDone);
    }
}
