/*
 * Binding base whose whole layout is one RadioButton, stored by the constructor in radioButton.
 */
package binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {
    public final RadioButton radioButton;

    protected RadioItemBinding(Object obj, View view, int i, RadioButton radioButton) {
        super(obj, view, i);
        this.radioButton = radioButton;
    }
}
