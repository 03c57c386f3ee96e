package bean

import com.google.gson.annotations.SerializedName

/** The home feed's tabs as /public/v3/api/multimodal/video/explore_tabs gives them. */
data class TabsBean(
    @SerializedName("tabs") val tabs: List<HomeTabItem> = emptyList()
)
