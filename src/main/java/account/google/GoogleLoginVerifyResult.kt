package account.google

import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.parcelize.Parcelize
import model.ParamDraft

@Parcelize
data class GoogleLoginVerifyResult(
    val success: Boolean,
    val account: GoogleSignInAccount?,
    val error: ParamDraft = ParamDraft()
) : Parcelable
