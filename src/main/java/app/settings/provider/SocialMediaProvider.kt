/*
 * Supplies the default SocialMediaBean list from the social media entries of the first
 * CatalogSource that ClaymoreServiceLoader finds.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import ultron.setting.Supplier as IDefaultProvider
import feedback.bean.SocialMediaBean

/**
 * 用于获取 Socials 列表，由 [SocialMediaSource] 提供。
 */
class SocialMediaProvider : IDefaultProvider<List<SocialMediaBean>> {
    override fun get(): List<SocialMediaBean> {
        return ClaymoreServiceLoader.loadFirst(CatalogSource::class.java).getSocialMedia()
    }
}
