/*
 * Supplies the default list of AppealOptionBean by loading the first ContentReasonSource through
 * ClaymoreServiceLoader and returning its content reasons.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import ultron.setting.Supplier as IDefaultProvider
import feedback.bean.AppealOptionBean

class AppealOptionsBeanProvider : IDefaultProvider<List<AppealOptionBean>> {
    override fun get(): List<AppealOptionBean> {
        return ClaymoreServiceLoader.loadFirst(ContentReasonSource::class.java).getContentReasons()
    }
}
