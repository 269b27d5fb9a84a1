/*
 * Base for helpers that set up a ticket action view inside a TicketActionFragment. The init block
 * injects the repository and the tracking manager from the application's root component.
 * Subclasses call initTicketActionView from initActionsViews to set visibility and the click
 * handler.
 */
package group.flowbird.mpp.ticketActions

import android.view.View
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import javax.inject.Inject

abstract class AbstractTicketActions(protected val ticketActionFragment: TicketActionFragment) {
	@Inject protected lateinit var repository : FlowbirdRepository
	@Inject protected lateinit var faTrackManager: FATrackManager
	protected val uiParamsPresenter: UiParamsPresenter? by lazy { UiParamsPresenter() }

	protected fun settActionViewVisibility(ticketActionView: View, isVisible: Boolean) {
		ticketActionView.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	protected fun initTicketActionView(ticketActionView: View, isVisible: Boolean, clickListener: View.OnClickListener) {
		settActionViewVisibility(ticketActionView, isVisible)
		ticketActionView.setOnClickListener(clickListener)
	}

	abstract fun initActionsViews()

	init {
		// If rootComponent is null nothing is injected, and any later use of repository or
		// faTrackManager throws.
		ApplicationParkeon.rootComponent?.inject(this)
	}
}
