package model

/**
 * Rows of the generate-setting list (creator_generate_setting_item_layout).
 */
object CreatorItemModel {
    /**
     * One option row: its title and subtitle (each shown only when its flag is set) and a label.
     */
    data class Item(
        val title: String? = null,
        val subtitle: String? = null,
        val label: String? = null,
        val isShowTitle: Boolean = true,
        val isShowSubtitle: Boolean = false,
    )
}
