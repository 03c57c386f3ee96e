/*
 * Keeps models in one map keyed either by Class or by String, so type lookups and name lookups
 * share storage. put keys by the value's runtime class, so a subclass instance is not found under
 * its parent type. Parceling writes only a marker int and reading returns an empty bundle, so no
 * entries survive parceling.
 */
package state

import androidx.annotation.Keep
import android.os.Parcel
import android.os.Parcelable

@Keep
class StateBundle : Parcelable, ModelContainer {
    private val entries = HashMap<Any, Any?>()

    override fun put(value: Any) {
        entries[value::class.java] = value
    }

    override fun <T> getByType(key: Class<T>): T? {
        return entries[key] as? T
    }

    override fun <T> getByKey(key: String): T? {
        return entries[key] as? T
    }

    override fun <T> putByType(key: Class<T>, model: T) {
        entries[key] = model
    }

    override fun putByKey(key: String, value: Any) {
        entries[key] = value
    }

    override fun <T> removeByType(key: Class<T>): T? {
        return entries.remove(key) as? T
    }

    override fun <T> remove(key: String): T? {
        return entries.remove(key) as? T
    }

    override fun getAll(): List<Any?> {
        return entries.values.toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<StateBundle> {
        override fun createFromParcel(parcel: Parcel): StateBundle {
            // Consumes the marker int that writeToParcel writes.
            parcel.readInt()
            return StateBundle()
        }
        override fun newArray(size: Int): Array<StateBundle?> {
            return arrayOfNulls(size)
        }
    }
}
