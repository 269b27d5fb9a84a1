/*
 * Hosts TicketDetailsFragment: on creation it passes the intent's extras, which may be null, to
 * goToFragment, looked up by the fragment's canonical class name.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment

class TicketDetailsActivity : AuthenticatedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentName = TicketDetailsFragment::class.java.canonicalName
        goToFragment(fragmentName, this.intent?.extras, true)
    }
}
