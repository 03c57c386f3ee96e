package app.settings.provider

import feedback.bean.FeedbackIssuesBean

/**
 * Service that supplies the built-in feedback and report reasons (AppSetting.feed_issue_items1 default).
 */
interface ReportReasonSource {
    fun getReportReasons(): FeedbackIssuesBean
}
