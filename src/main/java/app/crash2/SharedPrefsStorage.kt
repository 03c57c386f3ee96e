/*
 * Backs StorageConfig with a private SharedPreferences file. putInt stages writes on one shared
 * editor, and those writes become visible to getInt only after commit.
 */
package app.crash2

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStorage(context: Context) : StorageConfig {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("AsgardRepository", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()

    override fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
    }

    override fun commit() {
        editor.commit()
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }
}
