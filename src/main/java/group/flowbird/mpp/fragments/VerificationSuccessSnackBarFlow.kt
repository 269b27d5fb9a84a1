/*
 * Shows the "verification code sent" snackbar for each true value from the code-request flow. It
 * skips false values and activities that are finishing. The activity must be an AbstractActivity,
 * because the message text comes from its getTranslatedString through a cast.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.IosStyleSnackBar

internal class VerificationSuccessSnackBarFlow(
        private val activity: FragmentActivity,
        private val fragment: VerificationCodeFragment
) {
    suspend fun emit(shouldShow: Boolean) {
        if (shouldShow && (!activity.isFinishing)) {
            IosStyleSnackBar.showSnackBar(
                    activity,
                    fragment.uiParams,
                    (activity as AbstractActivity).getTranslatedString(R.string.verification_code_message)
            )
        }
    }
}
