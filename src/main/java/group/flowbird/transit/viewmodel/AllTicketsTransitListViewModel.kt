/*
 * Sorts bought products into inactive, active and expired groups and publishes each through
 * LiveData. The active products are kept, so later calls to updateByTimer can rebuild their
 * display data from the same list; before the first initialization that call posts null. Every
 * value is set with setValue, so these methods must run on the main thread.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent
import group.flowbird.transit.fragment.viewpager.ActiveTicketData
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.TicketState
import group.flowbird.transit.utils.getTicketState
import group.flowbird.transit.utils.isAbt
import group.flowbird.transit.utils.mapToExpiredTicket

class AllTicketsTransitListViewModel : AllTicketsTransitViewModel(){
    private val inactiveTicketsLiveData = MutableLiveData<List<BoughtProduct>>()
    private val activeTicketsLiveData = MutableLiveData<List<ActiveTicketData>>()

    private val timerUpdateLiveData = MutableLiveData<List<ActiveTicketData>>()
    private var activeProducts: List<BoughtProduct>? = null

    /**
     * Products without data block content are skipped. DISTRIBUTED goes to inactive, VALIDATED is
     * split by ticket state, and any other status goes to active for ABT products and to expired
     * otherwise.
     */
    override fun initializerLiveData(productsInfo: List<BoughtProduct>) {
        val inTickets = mutableListOf<BoughtProduct>()
        val activeTickets = mutableListOf<BoughtProduct>()
        val expiredTickets = mutableListOf<ExpiredProduct>()
        productsInfo.forEach { product ->
            val contentData = product.dataBlock?.dataBlockContent ?: return@forEach
            when (contentData.dataBlockStatus) {
                DataBlockContent.DataBlockStatus.DISTRIBUTED -> inTickets.add(product)
                DataBlockContent.DataBlockStatus.VALIDATED -> {
                    val ticketState = product.getTicketState()
                    when (ticketState) {
                        TicketState.ACTIVE -> activeTickets.add(product)
                        TicketState.EXPIRED -> {
                            // An expired counter product with rides left goes back to the inactive list
                            val hasRidesLeft = product.isCounterProduct &&
                                contentData.dataBlockData?.counter.let { it != null && it.toInt() != 0 }

                            when {
                                hasRidesLeft -> inTickets.add(product)
                                product.isAbt() -> activeTickets.add(product)
                                else -> expiredTickets.add(product.mapToExpiredTicket())
                            }
                        }
                    }
                }
                else -> {
                    if(product.isAbt()){
                        activeTickets.add(product)
                    } else {
                        expiredTickets.add(product.mapToExpiredTicket())
                    }
                }
            }
        }

        inactiveTicketsLiveData.value = inTickets
        activeTicketsLiveData.value = activeTickets.prepareActiveTickets()

        // The raw products are kept, not the prepared data, so each timer tick recomputes from
        // them.
        activeProducts = activeTickets
        // Tells observers whether there is anything for a refresh timer to update.
        observeInitTimer.value = activeTickets.isNotEmpty()

        // This batch is kept on its own; when history tickets are loaded, they are appended after
        // it in the combined list.
        simpleExpiredTickets = expiredTickets
        observeAllExpiredTicketsList.value = historyExpiredTickets?.let { expiredTickets + it } ?: expiredTickets
    }

    val observeActiveTicketsList: MutableLiveData<List<ActiveTicketData>>
        get() = activeTicketsLiveData
    val observeInactiveTicketsList: MutableLiveData<List<BoughtProduct>>
        get() = inactiveTicketsLiveData
    val observeUpdateByTimer: MutableLiveData<List<ActiveTicketData>>
        get() = timerUpdateLiveData

    fun updateByTimer() {
        timerUpdateLiveData.value = activeProducts?.prepareActiveTickets()
    }
}
