// Stands for the androidx.databinding runtime (library not served here): an observable boolean value.
package androidx.databinding;

/**
 * Unlike the library class, this stub is neither Parcelable nor Serializable.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    /** Stores the value and tells the callbacks, unless it is the one already held. */
    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
