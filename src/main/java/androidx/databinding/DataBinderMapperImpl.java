/*
 * The app's layout-to-binding table, which the data-binding compiler would generate: it creates
 * the binding class that serves a layout for that layout's inflated root. DataBindingUtil calls
 * it; a layout without a binding gives null.
 */
package androidx.databinding;

import android.view.View;

import app.R;
import binding.ActionBindingImpl;
import binding.DialogLoadingBindingImpl;
import binding.FormBindingImpl;
import binding.ListPageBindingImpl;
import binding.RadioItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_call_receive:
                return new ListPageBindingImpl(component, view);
            case R.layout.action:
                return new ActionBindingImpl(component, view);
            case R.layout.form:
                return new FormBindingImpl(component, view);
            case R.layout.item_reason_radio:
                return new RadioItemBindingImpl(component, view);
            case R.layout.dialog_loading:
                return new DialogLoadingBindingImpl(component, view);
            default:
                return null;
        }
    }

    /** No layout of this app is a merge of several roots. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The app looks up no layout by its tag. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The layouts declare no variables, so no binding id has a name. */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
