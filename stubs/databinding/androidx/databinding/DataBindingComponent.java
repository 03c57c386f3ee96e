// Stands for the androidx.databinding runtime (library not served here): the component handed to
// bindings for instance binding adapters; this app's adapters are all static, so it has no
// members.
package androidx.databinding;

public interface DataBindingComponent {
}
