/*
 * Stand-in for androidx.databinding.ViewDataBinding, the base of generated bindings in the
 * data-binding runtime, which no registry serves. It keeps the root view, collects the views a
 * binding's id table names into slots (slot 0 is the root) and runs a binding's pending work at
 * once when a rebind is requested, instead of on the next frame.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * No binding in this app includes another layout, so nothing is ever passed but null.
     */
    protected static class IncludedLayouts {
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Returns numBindings slots: the root in slot 0 and, for every view in the tree whose id
     * viewsWithIds maps to a slot, that view in its slot (the first view met wins).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            collectViews(root, viewsWithIds, bindings);
        }
        return bindings;
    }

    private static void collectViews(View view, SparseIntArray viewsWithIds, Object[] bindings) {
        // An id the table lacks reads as 0, the root's slot, which is never filled here.
        int index = viewsWithIds.get(view.getId());
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), viewsWithIds, bindings);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}
