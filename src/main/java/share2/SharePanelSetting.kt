/*
 * Configures a share panel. Only previewImage is a var, so it alone can change after construction.
 */
package share2

data class SharePanelSetting(
        val title: String = "",
        val defaultShareContentType: String = LinkShareContent.getType(),
        val firstLineShareItem: List<ShareItem> = ArrayList(),
        val secondLineShareItem: List<ShareItem> = ArrayList(),
        var previewImage: ImageShareStrategy.Content? = null)
