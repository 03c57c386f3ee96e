// Stands for Logan's configuration (see Logan.kt): where log files go; the keys are kept but the
// replacement writes plain text.
package com.dianping.logan

class LoganConfig private constructor(
    val cachePath: String?,
    val path: String,
    val encryptKey16: ByteArray?,
    val encryptIV16: ByteArray?
) {
    class Builder {
        private var cachePath: String? = null
        private var path: String? = null
        private var encryptKey16: ByteArray? = null
        private var encryptIV16: ByteArray? = null

        fun setCachePath(cachePath: String): Builder = apply { this.cachePath = cachePath }

        fun setPath(path: String): Builder = apply { this.path = path }

        fun setEncryptKey16(encryptKey16: ByteArray): Builder = apply { this.encryptKey16 = encryptKey16 }

        fun setEncryptIV16(encryptIV16: ByteArray): Builder = apply { this.encryptIV16 = encryptIV16 }

        fun build(): LoganConfig = LoganConfig(cachePath, path ?: throw IllegalArgumentException("path is required"), encryptKey16, encryptIV16)
    }
}
