/*
 * Turns an unlock result into a SimpleDialog shown on the activity's fragment manager. SUCCESS
 * selects the unlocked title, text, continue button and bike image. Every other value selects the
 * retry texts and the invalid image.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.transit.fragment.scanner.UnlockResult

object UnlockBikeResult {

    fun showDialog(context: AbstractActivity, result: UnlockResult, confirmationAction: () -> Unit) {
        val fragmentManager = context.supportFragmentManager

        val isSuccess = result == UnlockResult.SUCCESS

        // Only ERROR sets titleColor to warning100. SUCCESS and any other value leave it null, so
        // SimpleDialog falls back to success100. The button runs confirmationAction.
        val dialog = SimpleDialog(
            title = if (isSuccess) {
                R.string.bike_sharing_bike_physically_unlocked_title
            } else {
                R.string.try_again
            },
            message = if (isSuccess) {
                R.string.bike_sharing_bike_physically_unlocked_text
            } else {
                R.string.bike_sharing_bike_failed_to_unlock_text
            },
            buttonText = if (isSuccess) {
                R.string.continue_to_begin
            } else {
                R.string.scanner_rebook_ticket_button
            },
            image = if (isSuccess) {
                R.drawable.bike_sharing_warn_double_bike
            } else {
                R.drawable.invalid
            },
            titleColor = if (result == UnlockResult.ERROR) context.uiParams.warning100 else null,
            uiParams = context.uiParams,
            confirmation = confirmationAction
        )
        // The class name serves as the fragment tag.
        dialog.show(fragmentManager, SimpleDialog::class.java.name)
    }
}
