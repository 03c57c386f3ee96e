/*
 * Holds an option's id and text, which Gson reads from the JSON keys id and text.
 */
package app.settings.provider

import com.google.gson.annotations.SerializedName

class FeedbackOption(@SerializedName("id") val itemId: Int, @SerializedName("text") val itemText: String)
