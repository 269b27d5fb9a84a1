/*
 * Gives ticketing view models an injected UI proxy, filled by the init block when rootComponent is
 * non-null.
 */
package group.flowbird.transit.viewmodel

import lordeno.UI
import group.flowbird.mpp.ApplicationParkeon
import javax.inject.Inject

abstract class BaseTicketingViewModel : BaseViewModel() {

    @Inject
    lateinit var ticketingProxy: UI

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
