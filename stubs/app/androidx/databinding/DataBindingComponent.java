/*
 * Stand-in for androidx.databinding.DataBindingComponent, part of the data-binding runtime, which
 * no registry serves. The data-binding compiler would fill it with the app's binding adapters;
 * this app has none, so it is an empty marker that bindings pass along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
