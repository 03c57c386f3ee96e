/*
 * Assembles the report reason tree as a FeedbackIssuesBean with two parts. The first part holds
 * two fixed English categories, Error and Quality problem, each with numbered reasons. The second
 * part holds one group of eight reasons, whose texts and title come from string resources. Each
 * call rebuilds every list and repeats every resource lookup.
 */
package app.catalog;

import androidx.annotation.NonNull;

import app.sequence.Service;

import app.settings.provider.ReportReasonSource;

import kotlin.collections.CollectionsKt;

import com.pelneren.moss.common.util.ResourceUtils;

import feedback.bean.FeedbackIssuesBean;
import feedback.bean.FeedbackMapBean;
import feedback.bean.ReportItemBean;

import java.util.List;

import resources.R;

@Service(ReportReasonSource.class)
public final class ReportReasonProvider implements ReportReasonSource {

    @Override
    @NonNull
    public FeedbackIssuesBean getReportReasons() {
        // Error reasons take ids in the 100s: 101 and 102.
        List<ReportItemBean> errorList = CollectionsKt.listOf(
                new ReportItemBean("Unrelated to the original image", 101),
                new ReportItemBean("Black Screen / Screen Glitch", 102)
        );

        // Quality reasons take ids in the 200s, from 201 to 205 in list order.
        List<ReportItemBean> qualityList = CollectionsKt.listOf(
                new ReportItemBean("Unrelated to the prompt", 201),
                new ReportItemBean("Distorted characters", 202),
                new ReportItemBean("Distorted objects & movements", 203),
                new ReportItemBean("Choppy Visuals", 204),
                new ReportItemBean("Partial image distortion", 205)
        );

        // This group numbers its eight reasons 10301 to 10308, and each reason text comes from the
        // resource with the matching suffix. FeedbackMapBean takes the reason list first and the
        // title second, as in the two English groups below.
        List<FeedbackMapBean> messageList = CollectionsKt.listOf(
                new FeedbackMapBean(CollectionsKt.listOf(
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10301), 10301),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10302), 10302),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10303), 10303),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10304), 10304),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10305), 10305),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10306), 10306),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10307), 10307),
                        new ReportItemBean(ResourceUtils.getString(R.string.report_reason_10308), 10308)
                ), ResourceUtils.getString(R.string.report_category_title))
        );

        // The first constructor argument is the list of the two English categories, and the second
        // is the single localized message group built above.
        return new FeedbackIssuesBean(
                CollectionsKt.listOf(
                        new FeedbackMapBean(errorList, "Error"),
                        new FeedbackMapBean(qualityList, "Quality problem")
                ),
                messageList
        );
    }
}
