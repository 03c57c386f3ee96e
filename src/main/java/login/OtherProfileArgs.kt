/*
 * Parcelable holder for one PageBase event model, generated by @Parcelize.
 */
package login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import page.PageBase

@Parcelize
data class OtherProfileArgs (val eventModel: PageBase):Parcelable
