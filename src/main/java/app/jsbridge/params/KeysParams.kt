/*
 * Gson-mapped holder for a key list from the front end; getKeysRaw returns null when it is
 * missing.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求Keys列表参数
 *
 * @param keys Key列表
 */
class KeysParams(
    @SerializedName("keys")
    private val keys: List<String>? = null
) {
    fun getKeysRaw(): List<String>? = keys
}
