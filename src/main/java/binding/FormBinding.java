/*
 * Binding base for the form layout. It holds the input field, the choice group, the submit button
 * and the title text. Its static helpers inflate R.layout.form through
 * ViewDataBinding.inflateInternal and cast the result, so that layout must produce a FormBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.R;

public abstract class FormBinding extends ViewDataBinding {
    public final AppCompatEditText inputField;
    public final RadioGroup choiceGroup;
    public final MaterialButton submitButton;
    public final TextView titleText;

    /**
     * The order is input, group, button, title; FormBindingImpl passes slots 3, 2, 4 and 1 in that
     * order.
     */
    protected FormBinding(Object obj, View view, int i, AppCompatEditText editText, RadioGroup radioGroup, MaterialButton materialButton, TextView textView) {
        super(obj, view, i);
        this.inputField = editText;
        this.choiceGroup = radioGroup;
        this.submitButton = materialButton;
        this.titleText = textView;
    }

    /**
     * Delegates to the four-argument inflate, passing the value of
     * androidx.databinding.DataBindingUtil.getDefaultComponent() as the final argument.
     */
    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (FormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.form, viewGroup, attachToParent, obj);
    }
}
