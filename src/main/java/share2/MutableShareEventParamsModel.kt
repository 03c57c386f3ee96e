/*
 * Holds the chat id event parameter, empty by default.
 */
package share2

import android.os.Parcelable
import page.PageInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MutableShareEventParamsModel(val chatId: String = "") : PageInfo(), Parcelable
