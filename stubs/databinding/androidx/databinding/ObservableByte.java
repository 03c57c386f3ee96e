// Stands for the androidx.databinding runtime (library not served here): an observable byte value.
package androidx.databinding;

/**
 * Unlike the library class, this stub is neither Parcelable nor Serializable.
 */
public class ObservableByte extends BaseObservable {

    private byte mValue;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        mValue = value;
    }

    public byte get() {
        return mValue;
    }

    /** Stores the value and tells the callbacks, unless it is the one already held. */
    public void set(byte value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
