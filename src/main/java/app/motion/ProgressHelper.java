package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sytaza.worldmusic.R;

public final class ProgressHelper extends androidx.constraintlayout.widget.ConstraintHelper implements HelperLayout.Listener {
    protected ProgressHelper(Context context) {
        super(context);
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
        // With mCount above zero, views are looked up by id in the ConstraintLayout parent. Otherwise
        // the parent is only walked as a plain ViewGroup.
        if (this.mCount > 0) {
            ConstraintLayout container = (ConstraintLayout) getParent();
            View[] viewsToApply = this.helperViews;
            // The array is reallocated only when its length differs from mCount, so calls with an
            // unchanged count reuse it.
            if ((viewsToApply == null) || (viewsToApply.length != this.mCount)) {
                this.helperViews = new View[this.mCount];
            }
            for (int i = 0; i < this.mCount; i++) {
                int id = this.mIds[i];
                // Each slot holds the view for the id at the same index of mIds, or whatever the
                // lookup returns for an unknown id.
                this.helperViews[i] = container.getViewById(id);
            }
            for (int i = 0; i < this.mCount; i++) {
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
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Attributes that are not set keep the field's current value.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressHelper);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ProgressHelper_hideWhenDone) {
                    hideWhenDone = a.getBoolean(attr, hideWhenDone);
                } else if (attr == R.styleable.ProgressHelper_showWhenStart) {
                    showWhenStart = a.getBoolean(attr, showWhenStart);
                }
            }
            // The TypedArray must be recycled after the last read.
            a.recycle();
        }
    }
}
