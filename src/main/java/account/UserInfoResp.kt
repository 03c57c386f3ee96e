package account

import com.google.gson.annotations.SerializedName

data class UserInfoResp (
        @SerializedName("userInfo")
        val userBean: UserBean = UserBean(),
        @SerializedName("wallet")
        val walletBean: UserWalletBean = UserWalletBean()

) {
    /**
     * True only when the user has an ID and the wallet's dCoin passes its own check; default-built
     * parts may fail either check.
     */
    fun isComplete():Boolean {
        return userBean.hasUserId() && walletBean.hasDCoin()
    }
}
