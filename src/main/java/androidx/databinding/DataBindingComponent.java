/*
 * The app's binding-component interface, which the data-binding compiler would generate with a
 * getter for each class of binding adapters. This app has none, so it is an empty marker that
 * bindings pass along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
