package builtins

import storage.Name

class DefaultBuiltIns(isAdditionalBuiltIns: Boolean = true) : UserMetadata(Name("DefaultBuiltIns")) {
    init {
        if (isAdditionalBuiltIns) {
            setSupportsAdditional(false)
        }
    }

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first access creates one shared
         * instance.
         */
        val instance: DefaultBuiltIns by lazy(::createDefault)

        private fun createDefault(): DefaultBuiltIns = DefaultBuiltIns()
    }
}
