package android.databinding;

/**
 * The app's binding component, which DataBindingUtil and ViewDataBinding take. It has no members:
 * the app's layouts call no instance binding adapters.
 */
public interface DataBindingComponent {
}
