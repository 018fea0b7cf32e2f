package android.databinding;

/**
 * What the data-binding compiler generates for an app without binding adapters: an empty
 * component interface (the library's DataBindingUtil and ViewDataBinding name it).
 */
public interface DataBindingComponent {
}
