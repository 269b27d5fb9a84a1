/*
 * Callback that opens the document URL held in a translated string resource through the fragment's
 * host activity, which must be an AbstractActivity.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.ParkeonUtils

class OpenDocumentAction(private val fragment: BasePaymentTypeListFragment): () -> Unit  {
	override fun invoke() {
		ParkeonUtils.openDocumentUrl(fragment.requireActivity() as AbstractActivity, fragment.getTranslatedString(R.string.smooth_inclusion_call_french_url))
	}
}
