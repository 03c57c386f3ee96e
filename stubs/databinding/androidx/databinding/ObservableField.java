// Stands for the androidx.databinding runtime (library not served here): an observable object
// value.
package androidx.databinding;

/**
 * Unlike the library class, this stub is not Serializable.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Stores the value and tells the callbacks, unless it is the very object already held. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
