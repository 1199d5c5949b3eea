/*
 * Concrete binding for the list page layout. A static table maps each view id to a slot in the
 * array that ViewDataBinding.mapBindings fills from the inflated tree. The private constructor
 * casts each slot to its expected type and hands the views to ListPageBinding. mDirtyFlags tracks
 * pending work: invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. All access to the flag goes through synchronized
 * blocks on this instance.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.R;

public class ListPageBindingImpl extends ListPageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 36. Slot 0 is reserved for the root, which has no entry here and is
     * read as objArr[0] in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true from construction; the
     * constructor then narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.row_layout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.first_row_icon, 4);
        sViewsWithIds.put(R.id.tag_container, 5);
        sViewsWithIds.put(R.id.action_image, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.row_text, 9);
        sViewsWithIds.put(R.id.third_row_subtitle, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
        sViewsWithIds.put(R.id.photo_image, 12);
        sViewsWithIds.put(R.id.subtitle_text, 13);
        sViewsWithIds.put(R.id.header_layout, 14);
        sViewsWithIds.put(R.id.header_icon, 15);
        sViewsWithIds.put(R.id.header_text, 16);
        sViewsWithIds.put(R.id.loading_bar, 17);
        sViewsWithIds.put(R.id.loading_text, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.start_guideline, 21);
        sViewsWithIds.put(R.id.end_guideline, 22);
        sViewsWithIds.put(R.id.recycler_list, 23);
        sViewsWithIds.put(R.id.empty_text, 24);
        sViewsWithIds.put(R.id.shimmer_layout, 25);
        sViewsWithIds.put(R.id.shimmer_content, 26);
        sViewsWithIds.put(R.id.question_image, 27);
        sViewsWithIds.put(R.id.question_text, 28);
        sViewsWithIds.put(R.id.barrier, 29);
        sViewsWithIds.put(R.id.detail_text, 30);
        sViewsWithIds.put(R.id.detail_icon, 31);
        sViewsWithIds.put(R.id.silent_button, 32);
        sViewsWithIds.put(R.id.secondary_button, 33);
        sViewsWithIds.put(R.id.info_layout, 34);
        sViewsWithIds.put(R.id.progress_indicator, 35);
        sViewsWithIds.put(R.id.action_button, 36);
    }

    public ListPageBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 37 is the array size, the root slot 0 plus 36 id slots, so it must grow by one for each
        // id added to the table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 37, sIncludes, sViewsWithIds));
    }

    private ListPageBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // Each cast must match the view class at that slot in the layout; a mismatch throws
        // ClassCastException here during construction.
        super(component, view, 0, (MaterialButton) objArr[36], (MaterialCardView) objArr[34], (AppCompatImageView) objArr[15], (ConstraintLayout) objArr[14], (TextView) objArr[16], (MaterialButton) objArr[33], (LinearProgressIndicator) objArr[35], (AppCompatImageView) objArr[4], (ConstraintLayout) objArr[3], (ShapeableImageView) objArr[12], (ConstraintLayout) objArr[11], (TextView) objArr[13], (View) objArr[19], (LinearLayout) objArr[2], (ConstraintLayout) objArr[5], (TextView) objArr[7], (Guideline) objArr[21], (AppCompatImageView) objArr[6], (ConstraintLayout) objArr[0], (TextView) objArr[9], (ConstraintLayout) objArr[8], (TextView) objArr[10], (ProgressBar) objArr[17], (TextView) objArr[18], (Barrier) objArr[29], (AppCompatImageView) objArr[31], (TextView) objArr[30], (Guideline) objArr[22], (ScrollView) objArr[20], (TextView) objArr[24], (AppCompatImageView) objArr[32], (AppCompatImageView) objArr[27], (LinearLayout) objArr[26], (ShimmerFrameLayout) objArr[25], (TextView) objArr[28], (FrameLayout) objArr[1], (RecyclerView) objArr[23]);
        // Only the root's tag is cleared; no other view's tag is touched.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set inside the lock, but requestRebind runs only after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
