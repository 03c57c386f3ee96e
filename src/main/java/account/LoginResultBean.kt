/*
 * A Parcelable result that bundles a token, the user and wallet records, and an isRegister flag
 * read from JSON.
 */
package account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Even though userInfo and wallet are declared non-null, an explicit JSON null can still leave
 * them null.
 */
@Parcelize
data class LoginResultBean(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("userInfo")
    val userInfo: UserBean = UserBean(),
    @SerializedName("wallet")
    val wallet: UserWalletBean = UserWalletBean(),
    @SerializedName("isRegister")
    val isRegister: Boolean = false
) : Parcelable
