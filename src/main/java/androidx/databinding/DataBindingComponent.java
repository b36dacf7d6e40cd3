package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. It is empty because no
 * binding adapter of this app is an instance method.
 */
public interface DataBindingComponent {
}
