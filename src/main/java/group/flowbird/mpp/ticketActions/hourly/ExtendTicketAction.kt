/*
 * Shows the extend button when the ticket is extendable and, on click, starts the extension. It
 * tracks an analytics event and records the request time on the application. It then stores a
 * fresh parking order as the default and opens CircularPaymentFragment with the theme, the
 * remaining time and the ticket to extend.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.content.Context
import android.widget.Button
import androidx.core.os.bundleOf
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.InitUtils

class ExtendTicketAction(
    ticketActionFragment: TicketActionFragment,
	private val extendData: ExtendTicketActionsData,
    private val extendButton: Button,
    private val remainingTime: DateHolder? = null
) :
	AbstractTicketActions(ticketActionFragment) {

	override fun initActionsViews() {
		initTicketActionView(extendButton, extendData.extendable) {
			// Clicks from a view with no context are ignored.
			it?.context?.let { context ->
				startExtendFragment(context, extendData.orderExtendData, extendData.interParkingTheme)
			}
		}
	}

	private fun startExtendFragment(
		context: Context,
		orderExtendData: OrderExtendData,
		interparkingTheme: String?
	) {
		trackExtendRequest(context)

		// When vehicle visibility is turned off, the order is built from the named XML with the
		// default user type and no car. A null presenter or null uiParams makes the comparison
		// false and takes the other branch.
		val order = if (uiParamsPresenter?.uiParams?.isVehicleVisibilityEnabled == false) {
			InitUtils.initNewOrder(
				context.resources,
				repository.accountRepository.currentCustomer,
				null,
				"neworder.xml"
			)?.apply {
				val defaultUserType = UserType.getDefault()
				this.updateStatus(defaultUserType.id, defaultUserType.name)
				this.updateCar(null)
			}
		} else {
			InitUtils.initNewOrder(
				context.resources,
				repository.accountRepository.currentCustomer,
				null
			)
		}

		// The new order, which may be null, replaces the default parking order before navigation
		// starts.
		repository.accountRepository.defaultParkingOrder = order

		(context as MainActivity?)?.goToFragment(
			CircularPaymentFragment::class.java.canonicalName,
			bundleOf(
				"com.parkeon-mpp.androidapp.sis_theme" to interparkingTheme,
				"com.parkeon-mpp.androidapp.remaining_time" to remainingTime?.getShortMode(
					context,
					false,
					true
				),
				"com.parkeon-mpp.androidapp.ticket_to_extend" to orderExtendData
			),
			false
		)
	}

	private fun trackExtendRequest(context: Context) {
		faTrackManager.trackEvent(
			context.getString(R.string.stats_category_feature),
			context.getString(R.string.stats_action_request),
			context.getString(R.string.ga_shenanigans_order_type),
		)

		(context.applicationContext as ApplicationParkeon).apply {
			// Records the moment of the extend request in epoch milliseconds on the application
			// object.
			setRememberExtendTicketStartTime(System.currentTimeMillis())
		}
	}
}
