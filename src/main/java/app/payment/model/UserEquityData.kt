/*
 * Holds a user's credit and membership state, read from JSON under the Gson names on each field
 * and made Parcelable so it can travel in an Intent or Bundle. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor. The computed properties below turn
 * the raw fields into values for display.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat

@Parcelize
data class UserEquityData(
    @SerializedName("privilegeType")
    val privilegeType: Int = 0,
    @SerializedName("totalCredits")
    val totalCredits: Int = 0,
    @SerializedName("totalCreditsStr")
    val totalCreditsStr: String? = null,
    @SerializedName("expireText")
    val expireText: String? = null,
    @SerializedName("videoCost")
    val videoCost: Int = 0,
    @SerializedName("queueLength")
    val queueLength: Int = 0,
    @SerializedName("imageQueueLength")
    val imageQueueLength: Int = 0,
    @SerializedName("memberText")
    val memberText: String? = null,
    @SerializedName("memberHoverText")
    val memberHoverText: String? = null,
    @SerializedName("expireTime")
    val expireTime: Long = 0,
    @SerializedName("isNewUser")
    val isNewUser: Boolean = false,
    @SerializedName("questionText")
    val questionText: String? = null,
    @SerializedName("trialExpireTime")
    val trialExpireTime: Long = 0,
    @SerializedName("trialText")
    val trialText: Int = 0,
    @SerializedName("memberName")
    val memberName: String? = null,
    @SerializedName("newUserVersion")
    val newUserVersion: Int = 0,
    @SerializedName("creditExpireText")
    val creditExpireText: List<CreditExpire> = emptyList(),
    @SerializedName("modelControl")
    val modelControl: List<ModelControl> = emptyList(),
    @SerializedName("changeMessage")
    val changeMessage: String? = null,
    @SerializedName("changeTitle")
    val changeTitle: String? = null,
    @SerializedName("_fetchedServer")
    val _fetchedServer: Boolean = true
) : Parcelable {
    // Read-only view of the serialized _fetchedServer flag. It stays true unless the data
    // explicitly sets it to false.
    val fetchedServer: Boolean
        get() = _fetchedServer

    /** The membership name shown as the account's plan on the recharge page, empty when none. */
    val accountName: String
        get() = memberName ?: ""

    // Prefers the server's preformatted string. A null or empty totalCreditsStr falls back to
    // formatting totalCredits with the default locale's number format, so 12500 becomes "12,500"
    // in an English locale, while a totalCreditsStr of "12.5k" is returned as is.
    val formattedTotalCredits: String
        get() = totalCreditsStr?.takeIf { it.isNotEmpty() } ?: NumberFormat.getNumberInstance().format(totalCredits) ?: "0"

    /** The equity level (the privilege type; 0 is the free level). */
    val level: Int get() = privilegeType
}
