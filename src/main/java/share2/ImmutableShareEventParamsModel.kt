/*
 * Holds the event parameters fixed when a share is set up. Every field defaults to an empty
 * string, so callers pass only the fields they know.
 */
package share2

import android.os.Parcelable
import page.PageInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImmutableShareEventParamsModel(val fromPage: String = "",
                                          val entityId: String = "",
                                          val stateType: String = "",
                                          val entityType: String = ""
) : PageInfo(), Parcelable
