/*
 * Concrete binding for the loading dialog layout. One id maps to slot 1, and the root FrameLayout
 * sits in slot 0. The private constructor casts the slot, hands the dot view to
 * DialogLoadingBinding and keeps the root itself. The dirty flag works as in the other bindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.obmefen.flutter_callkit_incoming.common.DotProgressView;

import app.R;

public class DialogLoadingBindingImpl extends DialogLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.loading_view, 1);
    }

    public DialogLoadingBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 2 is the array size: the root at slot 0 plus the dot view's slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private DialogLoadingBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (DotProgressView) objArr[1]);
        this.rootLayout = (FrameLayout) objArr[0];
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
