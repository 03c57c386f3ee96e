/*
 * Carries the areacode and phonecode strings read from JSON; both stay null when absent.
 */
package account

import com.google.gson.annotations.SerializedName

data class IpLocationBean(@SerializedName("areacode") val areacode: String? = null, @SerializedName("phonecode") val phonecode: String? = null)
