/*
 * Parcelable Gson model of one switch flag per push category, each held as an Int that the methods
 * below turn into a Boolean.
 */
package push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * aiPushSwitchStatus has no default, so unlike PushBean this class gets no no-arg constructor.
 */
@Parcelize
data class PushStatusBean(
    @SerializedName("botSwitchStatus") val botSwitchStatus: Int = 0,
    @SerializedName("versionSwitchStatus") val versionSwitchStatus: Int = 0,
    @SerializedName("interactionSwitchStatus") val interactionSwitchStatus: Int = 0,
    @SerializedName("auditSwitchStatus") val auditSwitchStatus: Int = 0,
    @SerializedName("marketActivitySwitchStatus") val marketActivitySwitchStatus: Int = 0,
    @SerializedName("aiPushSwitchStatus") val aiPushSwitchStatus: Int,
) : Parcelable {

    /**
     * Checks use == 1 rather than != 0, so any other value, such as 2 or -1, reads as disabled.
     */
    fun isBotEnabled(): Boolean = this.botSwitchStatus == 1

    fun isVersionEnabled(): Boolean = this.versionSwitchStatus == 1

    fun isInteractionEnabled(): Boolean = this.interactionSwitchStatus == 1

    fun isAuditEnabled(): Boolean = this.auditSwitchStatus == 1

    fun isMarketActivityEnabled(): Boolean = this.marketActivitySwitchStatus == 1

    fun isAiPushEnabled(): Boolean = this.aiPushSwitchStatus == 1
}
