/*
 * Wraps a video id string as a Parcelable, and Parcelize generates the parceling code.
 */
package app.settings.provider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoId(val videoId: String) : Parcelable
