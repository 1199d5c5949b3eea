/*
 * Binding base for the loading dialog layout. It holds the dot progress view. The static helper
 * inflates R.layout.dialog_loading through ViewDataBinding.inflateInternal and casts the result to
 * DialogLoadingBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.obmefen.flutter_callkit_incoming.common.DotProgressView;

import app.R;

public abstract class DialogLoadingBinding extends ViewDataBinding {
    public final DotProgressView loadingView;

    protected DialogLoadingBinding(Object obj, View view, int i, DotProgressView dotProgressView) {
        super(obj, view, i);
        this.loadingView = dotProgressView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (DialogLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_loading, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
