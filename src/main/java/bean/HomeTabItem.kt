package bean

import com.google.gson.annotations.SerializedName

/** One tab of the home feed: its title and the key its videos are requested by. */
data class HomeTabItem(
    @SerializedName("tabName") val tabName: String = "",
    @SerializedName("tabKey") val tabKey: String = ""
)
