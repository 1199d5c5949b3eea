/*
 * Concrete binding for the action layout. Three ids map to slots 1 to 3, and the root
 * ConstraintLayout sits in slot 0. The private constructor casts each slot, hands three views to
 * ActionBinding and keeps the root itself. The dirty flag works as in the other bindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.R;

public class ActionBindingImpl extends ActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.action_image, 1);
        // The view with id title_text, at slot 2, is what ActionBinding exposes as labelText.
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.action_button, 3);
    }

    public ActionBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 4 is the array size: the root at slot 0 plus three id slots.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ActionBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // The casts must match the layout's view classes; slot 3 must be a MaterialButton and slot
        // 1 an AppCompatImageView.
        super(component, view, 0, (MaterialButton) objArr[3], (AppCompatImageView) objArr[1], (TextView) objArr[2]);
        // The root is kept only in this class and is not exposed through ActionBinding.
        this.rootLayout = (ConstraintLayout) objArr[0];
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
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
