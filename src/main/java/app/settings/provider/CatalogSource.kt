package app.settings.provider

import feedback.bean.SocialMediaBean

/**
 * Service that supplies the built-in social media accounts listed in the settings (AppSetting.social_media_list default).
 */
interface CatalogSource {
    fun getSocialMedia(): List<SocialMediaBean>
}
