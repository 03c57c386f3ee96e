// Stands for the androidx.databinding runtime (library not served here): told when a two-way
// bound attribute changed in the view.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
