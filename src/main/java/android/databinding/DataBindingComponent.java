/*
 * Empty marker interface that declares no methods for bindings to call.
 */
package android.databinding;

public interface DataBindingComponent {
}
