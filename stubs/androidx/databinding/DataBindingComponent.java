// Stand-in for the data binding runtime (androidx.databinding, not served): the per-app component
// interface. This app's binding adapters are all static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
