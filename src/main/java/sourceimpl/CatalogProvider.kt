package sourceimpl

import app.sequence.Service
import app.settings.provider.CatalogSource
import app.settings.provider.HandleConstants
import feedback.bean.SocialMediaBean

/**
 * Built-in social media accounts, shown until the remote "social_media_list" setting gives its own:
 * the app's account, its official group and the studio account.
 */
@Service(CatalogSource::class)
class CatalogProvider : CatalogSource {
    /**
     * A new list is made on every call. Only the second entry is flagged as the official group.
     */
    override fun getSocialMedia(): List<SocialMediaBean> = listOf(
        SocialMediaBean(name = HandleConstants.HANDLE_PRIMARY),
        SocialMediaBean(name = HandleConstants.HANDLE_OFFICIAL, isOfficialGroup = true),
        SocialMediaBean(name = HandleConstants.HANDLE_BRAND_ALT),
    )
}
