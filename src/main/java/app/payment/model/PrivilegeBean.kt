package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivilegeBean(
    @SerializedName("comboID")
    val comboID: Long? = null,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("payAmount")
    val payAmount: Long? = null,
    @SerializedName("realPayAmount")
    val realPayAmount: Long? = null,
    @SerializedName("refundAmount")
    val refundAmount: Long? = null,
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("discountID")
    var offerID: String? = null,
    @SerializedName("forbiddenToast")
    val forbiddenToast: String? = null,
    @SerializedName("privilegeDetails")
    val privilegeDetails: List<PrivilegeDetailBean>? = null,
    @SerializedName("buttonType")
    var buttonType: Long? = null,
    @SerializedName("durationType")
    val durationType: Long? = null,
    @SerializedName("privilegeType")
    val privilegeType: Int? = null,
    @SerializedName("promotionDesc")
    val promotionDesc: String? = null,
    @SerializedName("bonusCredits")
    val bonusCreditsBean: BonusCreditsBean? = null,
    /** Credits the plan grants (in hundredths; the upgrade sheet shows it divided by 100). */
    @SerializedName("creditAmount")
    val creditAmount: Long? = null,
) : Parcelable {
    // Read under these names by the wallet screens.
    val comboIdValue: Long? get() = comboID
    val productId: String? get() = productID
    val discountId: String? get() = offerID
    val currencyText: String? get() = currency
    val name: String? get() = title
    val durationTypeValue: Long? get() = durationType
    val buttonTypeValue: Long? get() = buttonType
    val bonusCreditsValue: BonusCreditsBean? get() = bonusCreditsBean
    /** The purchase events' product type and charge type of a plan: its privilege type and duration type. */
    val productType: Int? get() = privilegeType
    val chargeType: Long? get() = durationType
}
