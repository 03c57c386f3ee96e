/*
 * Holds one token string from the JSON token field, which is null when absent.
 */
package account

import com.google.gson.annotations.SerializedName

data class TokenBean(@SerializedName("token") val token: String? = null)
