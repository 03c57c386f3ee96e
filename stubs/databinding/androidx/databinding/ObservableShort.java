// Stands for the androidx.databinding runtime (library not served here): an observable short value.
package androidx.databinding;

/**
 * Unlike the library class, this stub is neither Parcelable nor Serializable.
 */
public class ObservableShort extends BaseObservable {

    private short mValue;

    public ObservableShort() {
    }

    public ObservableShort(short value) {
        mValue = value;
    }

    public short get() {
        return mValue;
    }

    /** Stores the value and tells the callbacks, unless it is the one already held. */
    public void set(short value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
