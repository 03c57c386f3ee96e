/*
 * Provides built-ins backed by a lock-based storage manager, which create their built-ins module
 * during construction unless isAdditionalBuiltIns is false.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as UserMetadata
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as Name

class DefaultBuiltIns(isAdditionalBuiltIns: Boolean = true) : UserMetadata(Name("DefaultBuiltIns")) {
    init {
        if (isAdditionalBuiltIns) {
            createBuiltInsModule(false)
        }
    }

    companion object {
        /**
         * lazy's default synchronized mode builds the shared instance once, with
         * isAdditionalBuiltIns left true.
         */
        val instance: DefaultBuiltIns by lazy(::createDefault)

        private fun createDefault(): DefaultBuiltIns = DefaultBuiltIns()
    }
}
