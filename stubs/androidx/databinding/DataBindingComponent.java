// Small stand-in for the androidx data binding runtime (not served): DataBindingComponent. The app
// has no instance binding adapters, so the interface the compiler generates has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
