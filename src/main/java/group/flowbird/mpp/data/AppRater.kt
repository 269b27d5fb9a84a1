/*
 * Decides when to show the Play in-app review and launches it. showInAppReview turns the
 * configured day delay into milliseconds, checks isRateUsDue, then asks for review info
 * asynchronously and launches the flow only if that request succeeded.
 */
package group.flowbird.mpp.data

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Date

data class AppRater(var boughtTicketsCount: Int = 0, var lastRateUsShowedTimeStamp: Long = 0)  {
    private fun isRateUsDue(rateUsDaysDelayInMillis : Long): Boolean {
       // The first prompt is due only when exactly five tickets have been bought. After that it is
       // due once the delay has passed, e.g. a 2-day delay is 172800000 ms after the last shown
       // time.
       return this.lastRateUsShowedTimeStamp == 0L && boughtTicketsCount == 5 ||
           this.lastRateUsShowedTimeStamp != 0L && Date().time - rateUsDaysDelayInMillis >= this.lastRateUsShowedTimeStamp
    }

    private fun launchReviewFlowOnSuccess(reviewManager: ReviewManager,
                                          context: Activity,
                                          task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(context,task.result)
        }
    }

    fun showInAppReview(context: Activity, uiParams: UiParams){
        // delay is configured in days
        if (isRateUsDue(uiParams.rateUsDaysDelayValue * 86400000L)) {
            val manager = ReviewManagerFactory.create(context)
            manager.requestReviewFlow().addOnCompleteListener {
                launchReviewFlowOnSuccess(manager,context,it)
            }
            // This is set right away, before the listener runs, so a failed review request still
            // counts as shown.
            this.lastRateUsShowedTimeStamp = Date().time
        }
    }
}
