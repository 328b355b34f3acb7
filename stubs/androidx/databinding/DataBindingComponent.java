// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): only what the app calls.
package androidx.databinding;

public interface DataBindingComponent {
}
