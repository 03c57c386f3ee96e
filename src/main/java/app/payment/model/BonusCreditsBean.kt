/*
 * Holds four Gson-mapped strings of bonus credit details and can be passed between Android
 * components as a Parcelable.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the four constructor properties are parceled, because the getters below have no backing
 * field.
 */
@Parcelize
data class BonusCreditsBean(
    @SerializedName("generateVideosCount")
    val generateVideosCount: String,
    @SerializedName("generateVideosDesc")
    val generateVideosDesc: String,
    @SerializedName("perMonthAmount")
    val perMonthAmount: String,
    @SerializedName("perMonthAmountDesc")
    val perMonthAmountDesc: String
) : Parcelable {
    // Read under these names by the wallet screens.
    val generateVideosCountValue: String? get() = generateVideosCount
    /**
     * Each getter returns its field unchanged but typed String?, so readers must handle null.
     */
    val generateVideosDescValue: String? get() = generateVideosDesc
    val perMonthAmountValue: String? get() = perMonthAmount
    val perMonthAmountDescValue: String? get() = perMonthAmountDesc
}
