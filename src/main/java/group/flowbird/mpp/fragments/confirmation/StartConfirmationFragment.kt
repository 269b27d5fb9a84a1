/*
 * Confirmation for a started parking ticket that adds a bookmark button and tracks the user's
 * choice. Screen tracking reports whether the ticket is off-street or on-street and gives its
 * location, both read from the confirmation model. The bookmark and OK buttons each log the same
 * submit event, labelled with the chosen option, before saving a bookmark or going back. Finishing
 * broadcasts a request to restore the initial state.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NotificationCenter

class StartConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_parking_ticket_start_confirmation

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() {
        return null
    }

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        // Without an order confirmation model, no screen parameters are sent. A null parking
        // ticket counts as on-street, and its location becomes the text "null".
        val orderConfirmationJson = orderConfirmationModel as? OrderConfirmationJson ?: return null
        val property =
            orderConfirmationJson.parkingTicket?.class_ == PosClassType.OFF_STREET.cls
        return listOf(
            R.string.category_param to getString(
                if (property) {
                    R.string.category_parking_tickets_offstreet
                } else {
                    R.string.category_parking_tickets_onstreet
                }
            ),
            R.string.city_param to orderConfirmationJson.parkingTicket?.posLocation.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bookmarks need an AuthenticatedActivity. A null activity leaves the buttons without
        // listeners, and any other type throws on the cast.
        val activity = activity as AuthenticatedActivity? ?: return
        confirmationBinding.addToBookmarkButton.setOnClickListener { clickedView -> trackBookmarkAndSave(activity, clickedView) }
        confirmationBinding.okButton.setOnClickListener { trackOkAndGoBack() }
    }

    // region Click Action
    private fun trackBookmarkAndSave(activity: AuthenticatedActivity, view: View) {
        val label = getString(R.string.analytics_tag_start_confirmation_submit_favorites)
        onTrackEvent(label)
        // The button is disabled before saving so that a second tap cannot create a duplicate
        // bookmark.
        view.isClickable = false
        createBookmark(activity)
    }

    private fun trackOkAndGoBack() {
        val label = getString(R.string.ok)
        onTrackEvent(label)
        onBackFragmentPressed()
    }
    // endregion

    // region Tracking Methods
    private fun onTrackEvent(optionSelected: String) {
        trackEvent(
            getString(R.string.analytics_tag_start_confirmation_submit),
            bundleOf(
                getString(R.string.category_param) to optionSelected
            )
        )
    }
    // endregion

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(NotificationCenter.APPLY_INITIAL_STATE)
    }
}
