/*
 * Parcelable Gson model of a rectangle given by x, y, width and height floats, each defaulting to
 * 0f.
 */
package app.braritor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Position(
    @SerializedName("x")
    val x: Float = 0f,

    @SerializedName("y")
    val y: Float = 0f,

    @SerializedName("width")
    val width: Float = 0f,

    @SerializedName("height")
    val height: Float = 0f
) : Parcelable {
    /**
     * Read-only aliases that return the constructor properties unchanged.
     */
    val xValue: Float get() = x
    val yValue: Float get() = y
    val widthValue: Float get() = width
    val heightValue: Float get() = height
}
