/*
 * Keeps a crash counter in the given storage under one key, reading zero when it is absent;
 * increment and reset each write and then commit.
 */
package app.crash2

class CrashRepository(private val storage: StorageConfig) {

    companion object {
        const val TAG = "AsgardRepository"
        const val CRASH_COUNT_KEY = "CRASH_COUNT_KEY"
    }

    fun getCrashCount(): Int {
        return storage.getInt(CRASH_COUNT_KEY, 0)
    }

    fun incrementCrashCount() {
        storage.putInt(CRASH_COUNT_KEY, storage.getInt(CRASH_COUNT_KEY, 0) + 1)
        storage.commit()
    }

    fun resetCrashCount() {
        storage.putInt(CRASH_COUNT_KEY, 0)
        storage.commit()
    }
}
