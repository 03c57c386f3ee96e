// Stands for the androidx.databinding runtime (library not served here): an observable char value.
package androidx.databinding;

/**
 * Unlike the library class, this stub is neither Parcelable nor Serializable.
 */
public class ObservableChar extends BaseObservable {

    private char mValue;

    public ObservableChar() {
    }

    public ObservableChar(char value) {
        mValue = value;
    }

    public char get() {
        return mValue;
    }

    /** Stores the value and tells the callbacks, unless it is the one already held. */
    public void set(char value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
