package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleables;

public final class ProgressHelper extends androidx.constraintlayout.widget.a_2 implements HelperLayout.Listener {
    protected ProgressHelper() {
        super(null);
    }

    public float progress;
    public View[] helperViews;
    public boolean hideWhenDone;
    public boolean showWhenStart;

    /**
     * Set the progress of this helper.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // With j above zero, views are looked up by id in the ConstraintLayout parent. Otherwise
        // the parent is only walked as a plain ViewGroup.
        if (this.j > 0) {
            ConstraintLayout container = (ConstraintLayout) getParent();
            View[] viewsToApply = this.o;
            // The array is reallocated only when its length differs from j, so calls with an
            // unchanged count reuse it.
            if ((viewsToApply == null) || (viewsToApply.length != this.j)) {
                this.o = new View[this.j];
            }
            for (int i = 0; i < this.j; i++) {
                int id = this.i[i];
                // Each slot holds the view for the id at the same index of i, or whatever the
                // lookup returns for an unknown id.
                this.o[i] = container.i.get(id);
            }
            this.helperViews = this.o;
            for (int i = 0; i < this.j; i++) {
                View view = this.helperViews[i];
            }
        } else {
            ViewGroup container = (ViewGroup) getParent();
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof ProgressHelper) {
                }
            }
        }
    }

    /**
     * Return the progress of this helper.
     */
    public float getProgress() {
        return progress;
    }

    @Override
    public final void b() {
        // Noop
    }

    @Override
    public final void a() {
        // Noop
    }

    @Override
    public final void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            // Indexes 0 and 1 refer to positions in progressHelperAttrs. Attributes that are not
            // set keep the field's current value.
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.progressHelperAttrs);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    hideWhenDone = a.getBoolean(attr, hideWhenDone);
                } else if (attr == 0) {
                    showWhenStart = a.getBoolean(attr, showWhenStart);
                }
            }
            // The TypedArray must be recycled after the last read.
            a.recycle();
        }
    }
}
