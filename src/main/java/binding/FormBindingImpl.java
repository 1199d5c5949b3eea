/*
 * Concrete binding for the form layout. A static table places four views in slots 1 to 4, and the
 * root FrameLayout sits in slot 0. The private constructor casts each slot, hands the four views
 * to FormBinding and keeps the root itself. mDirtyFlags follows the same pattern as the other
 * bindings: invalidateAll sets it and calls requestRebind, executeBindings clears it under the
 * lock, and hasPendingBindings reports it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.R;

public class FormBindingImpl extends FormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    /**
     * The root is kept here rather than in FormBinding, so the base class exposes only the four
     * content views.
     */
    private final FrameLayout rootContainer;

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.choice_group, 2);
        sViewsWithIds.put(R.id.input_field, 3);
        // Slots must stay aligned with the indexes cast in the private constructor, for example
        // submit_button at slot 4 becomes submitButton.
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public FormBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 5 is the array size: slot 0 for the root and slots 1 to 4 for the ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (AppCompatEditText) objArr[3], (RadioGroup) objArr[2], (MaterialButton) objArr[4], (TextView) objArr[1]);
        // A root that is not a FrameLayout would throw ClassCastException here.
        this.rootContainer = (FrameLayout) objArr[0];
        this.rootContainer.setTag(null);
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
