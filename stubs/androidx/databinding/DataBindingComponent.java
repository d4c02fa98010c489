package androidx.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (databinding-runtime is not
 * served). The app's bindings use static adapters only, so it holds nothing.
 */
public interface DataBindingComponent {
}
