// Stands for MMKV (com.tencent:mmkv), the native memory-mapped key-value store, whose native
// library can't load here. This replacement keeps each store (mmapID) in the app's
// SharedPreferences file "mmkv_<mmapID>", so values really persist and read back.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * Serves both MMKV's calls and the SharedPreferences interface from one backing preferences file
 * per ID, with the companion caching one instance per ID. Unlike MMKV, which throws
 * UnsupportedOperationException for getAll and for change listeners, this stub returns the stored
 * map and forwards listeners to the backing preferences.
 */
class MMKV private constructor(
    private val mmapID: String,
    private val prefs: SharedPreferences
) : SharedPreferences, SharedPreferences.Editor {

    fun interface LibLoader {
        fun loadLibrary(libName: String)
    }

    fun mmapID(): String = mmapID

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    fun encode(key: String, value: String?): Boolean =
        if (value == null) removeKey(key) else prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Set<String>?): Boolean =
        if (value == null) removeKey(key) else prefs.edit().putStringSet(key, HashSet(value)).commit()

    fun encode(key: String, value: ByteArray?): Boolean =
        if (value == null) removeKey(key) else prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit()

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return removeKey(key)
        val parcel = Parcel.obtain()
        return try {
            value.writeToParcel(parcel, 0)
            encode(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = read(key, defaultValue) { prefs.getBoolean(key, defaultValue) }

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = read(key, defaultValue) { prefs.getInt(key, defaultValue) }

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = read(key, defaultValue) { prefs.getLong(key, defaultValue) }

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = read(key, defaultValue) { prefs.getFloat(key, defaultValue) }

    @JvmOverloads
    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double =
        read(key, defaultValue) { java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L)) }

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = read(key, defaultValue) { prefs.getString(key, defaultValue) }

    @JvmOverloads
    fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? =
        read(key, defaultValue) { prefs.getStringSet(key, defaultValue)?.let { HashSet(it) } }

    @JvmOverloads
    fun decodeBytes(key: String, defaultValue: ByteArray? = null): ByteArray? =
        read(key, defaultValue) { prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue }

    @JvmOverloads
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? {
        val bytes = decodeBytes(key) ?: return defaultValue
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            defaultValue
        } finally {
            parcel.recycle()
        }
    }

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun allKeys(): Array<String> = prefs.all.keys.toTypedArray()

    fun count(): Long = prefs.all.size.toLong()

    fun removeValueForKey(key: String) {
        removeKey(key)
    }

    fun removeValuesForKeys(keys: Array<String>) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    /**
     * Nothing is flushed here because each encode already commits its SharedPreferences write
     * before returning, whereas MMKV writes back its memory-mapped file at this point.
     */
    fun sync() {}

    fun async() {}

    fun close() {}

    private fun removeKey(key: String): Boolean = prefs.edit().remove(key).commit()

    // A value stored under another type reads as the default, as the native store does.
    private inline fun <T> read(key: String, defaultValue: T, block: () -> T): T =
        if (!prefs.contains(key)) defaultValue else try {
            block()
        } catch (e: ClassCastException) {
            defaultValue
        }

    // SharedPreferences
    override fun getAll(): MutableMap<String, *> = prefs.all

    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)

    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun contains(key: String?): Boolean = prefs.contains(key)

    override fun edit(): SharedPreferences.Editor = this

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // SharedPreferences.Editor: every write is stored at once
    override fun putString(key: String?, value: String?): SharedPreferences.Editor = also { prefs.edit().putString(key, value).commit() }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor = also { prefs.edit().putStringSet(key, values).commit() }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = also { prefs.edit().putInt(key, value).commit() }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = also { prefs.edit().putLong(key, value).commit() }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = also { prefs.edit().putFloat(key, value).commit() }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = also { prefs.edit().putBoolean(key, value).commit() }

    override fun remove(key: String?): SharedPreferences.Editor = also { prefs.edit().remove(key).commit() }

    override fun clear(): SharedPreferences.Editor = also { clearAll() }

    override fun commit(): Boolean = true

    override fun apply() {}

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private const val DEFAULT_MMAP_ID = "mmkv.default"

        private var context: Context? = null
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String =
            initialize(context, context.filesDir.absolutePath + "/mmkv", null)

        /**
         * The loader is ignored, and rootDir is only kept for getRootDir. Stores live in
         * SharedPreferences rather than under rootDir, where MMKV puts its files.
         */
        @JvmStatic
        fun initialize(context: Context, rootDir: String, loader: LibLoader?): String {
            synchronized(instances) {
                this.context = context.applicationContext ?: context
                this.rootDir = rootDir
            }
            return rootDir
        }

        @JvmStatic
        fun getRootDir(): String? = rootDir

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_MMAP_ID)

        /**
         * The mode is ignored here, so every store is an ordinary SharedPreferences file with no
         * multi-process handling.
         */
        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE): MMKV = synchronized(instances) {
            val ctx = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            instances.getOrPut(mmapID) { MMKV(mmapID, ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE)) }
        }
    }
}
