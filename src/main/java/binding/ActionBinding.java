/*
 * Binding base for the action layout. It holds a button, an image and a label. The static helpers
 * inflate R.layout.action through ViewDataBinding.inflateInternal and cast the result to
 * ActionBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.R;

public abstract class ActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final AppCompatImageView actionImage;
    public final TextView labelText;

    /**
     * The order is button, image, label; ActionBindingImpl passes slots 3, 1 and 2 in that order.
     */
    protected ActionBinding(Object obj, View view, int i, MaterialButton materialButton, AppCompatImageView imageView, TextView textView) {
        super(obj, view, i);
        this.actionButton = materialButton;
        this.actionImage = imageView;
        this.labelText = textView;
    }

    /**
     * Delegates to the four-argument inflate, passing the value of
     * androidx.databinding.DataBindingUtil.getDefaultComponent() as the final argument.
     */
    public static ActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (ActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.action, viewGroup, attachToParent, obj);
    }
}
