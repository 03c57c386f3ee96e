/*
 * Parcelable wallet data holding the "dCoin" balance as a string.
 */
package account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import utils.StringUtils

@Parcelize
data class UserWalletBean(
        @SerializedName("dCoin")
        val dCoin: String = "0"
) : Parcelable {

    /**
     * Negates StringUtils.isNullOrStringOfNull applied to dCoin.
     */
    fun hasDCoin() = !StringUtils.isNullOrStringOfNull(dCoin)
}
