package group.flowbird.mpp.fragments

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment

/**
 * "Abstract" class for ticket action fragments in order to factor out
 * common methods like [launchStopConfirmation].
 */
abstract class TicketActionFragment : HeaderAbstractFragment()
{
    /**
     * Navigates to the stop ticket summary fragment.
     */
    fun launchStopConfirmation()
    {
        // Analytics needs an attached context for getString, so tracking is skipped when detached.
        if( context != null )
        {
            trackEvent(getString(R.string.stats_category_feature),
                           getString(R.string.stats_action_request),
                           getString(R.string.analytics_stop_ticket_summary))
        }

        (activity?.applicationContext as ApplicationParkeon?)?.let {
            // Records when the stop was requested. Skipped if the activity is null.
            it.rememberStopTicketStartTime = System.currentTimeMillis()
        }

        // Navigates by class name with no arguments.
        screenManager?.goToFragment( StopTicketSummaryFragment::class.java.canonicalName, null, false)
    }
}
