/*
 * Shows the Google Play in-app review flow as the PraiseDialogHost. It requests review info
 * asynchronously. On success it logs the info, tracks an analytics event tagged with the current
 * page key when one exists, calls onShow, then launches the review flow and logs its outcome. On
 * failure it logs only when the exception is a ReviewException, and onShow is not called.
 */
package review

import android.app.Activity
import app.event.Event
import app.log.Logger
import app.praise.PraiseDialogHost
import app.sequence.Service
import app.ui.context.FragmentNavigation
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelneren.moss.common.util.isNotNullOrEmpty
import java.util.LinkedHashMap

@Service(PraiseDialogHost::class)
class InAppReviewHelper : PraiseDialogHost {

    companion object {

        private const val TAG = "PraiseDialog"
    }

    override fun showDialog(activity: Activity, onShow: () -> Unit) {
        val reviewManager = ReviewManagerFactory.create(activity)
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                Logger.d(TAG) {
                    "requestReview success, reviewInfo: $reviewInfo"
                }
                // The page parameter is added only when a navigation context exists and its key is
                // non-empty.
                val context = FragmentNavigation.from(activity)?.takeIf { it.key.isNotNullOrEmpty() }
                Event("hailuo_review_alert_view", params = LinkedHashMap<String, Any>().apply {
                    if (context != null) {
                        put("page", context.key)
                    }
                }).trackWithoutPage()
                // onShow fires before launchReviewFlow, so it runs even if the launched flow later
                // fails.
                onShow()
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { lanuchReviewinfo ->
                    Logger.d(TAG) {
                        "launchReview finished, success: ${lanuchReviewinfo.isSuccessful}, cancel: ${lanuchReviewinfo.isCanceled}, exception: ${lanuchReviewinfo.exception}"
                    }
                }
            } else {
                request.exception?.let { exception ->
                    if (exception is ReviewException) {
                        exception.printStackTrace()
                        Logger.d(TAG) {
                            "requestReview failed, exception: $exception"
                        }
                    }
                }
            }
        }
    }
}
