package app.settings.provider

import android.os.Parcelable
import app.media.FeedItemBean
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the report / feedback sheet (report2.ReportBottomDialog) that
 * PrivacyManager.showDialog opens: which of the two it is, and the item it is about.
 */
@Parcelize
data class DialogArgs(
    val type: Type,
    val source: FeedItemBean
) : Parcelable {
    /**
     * Parcelize writes the constant's name, so renaming one changes what saved arguments hold.
     */
    enum class Type {
        FEEDBACK,
        REPORT
    }
}
