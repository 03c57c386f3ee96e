/*
 * Wraps a response with the "userInfo" and "wallet" JSON objects, and uses empty beans as
 * constructor defaults.
 */
package account

import com.google.gson.annotations.SerializedName

data class UserInfoResp (
        @SerializedName("userInfo")
        val userBean: UserBean = UserBean(),
        @SerializedName("wallet")
        val walletBean: UserWalletBean = UserWalletBean()

) {
    /** The same as [userBean]. */
    val userBeanValue: UserBean get() = userBean

    /** The same as [walletBean]. */
    val walletBeanValue: UserWalletBean get() = walletBean

    /**
     * True only when the user bean reports an ID and the wallet bean reports a coin value.
     */
    fun isComplete():Boolean {
        return userBean.hasUserId() && walletBean.hasDCoin()
    }
}
