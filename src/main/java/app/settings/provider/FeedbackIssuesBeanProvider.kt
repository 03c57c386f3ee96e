/*
 * Supplies the default FeedbackIssuesBean by loading the first ReportReasonSource through
 * ClaymoreServiceLoader and returning its report reasons each time get is called.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import ultron.setting.Supplier as IDefaultProvider
import feedback.bean.FeedbackIssuesBean

/**
 * 用于获取 Feedback 的 Issues 数据，由 [FeedbackIssuesSource] 提供。
 */
class FeedbackIssuesBeanProvider : IDefaultProvider<FeedbackIssuesBean> {
    override fun get(): FeedbackIssuesBean {
        return ClaymoreServiceLoader.loadFirst(ReportReasonSource::class.java).getReportReasons()
    }
}
