/*
 * Adds parking-specific views on top of the product held by TicketDetailsViewModel. Setting
 * product also publishes its options as parking info when they are MppParkingSpecificParams; other
 * or missing options leave the earlier parking info in place. initExtendParking and
 * initStopParking build extend or stop action data from the current product and post it only when
 * creation returns non-null.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.transit.utils.createExtendAction
import group.flowbird.transit.utils.createStopAction

class ParkingDetailsTicketViewModel: TicketDetailsViewModel() {
    private val parkingInfoLiveData = MutableLiveData<MppParkingSpecificParams>()
    private val stopActionLiveData = MutableLiveData<StopTicketActionsData>()
    private val extendActionLiveData = MutableLiveData<ExtendTicketActionsData>()

    override var product: BoughtProduct
        get() = super.product
        set(product) {
            // The base value is stored before parking info is posted, so an observer that reads
            // product sees the new one.
            super.product = product
            product.dataBlock?.dataBlockContent?.dataBlockData?.options?.let {
                if (it is MppParkingSpecificParams) {
                    parkingInfoLiveData.value = it
                }
            }
        }

    fun initExtendParking() {
        product.createExtendAction()?.let {
            extendActionLiveData.value = it
        }
    }

    fun initStopParking() {
        product.createStopAction()?.let {
            stopActionLiveData.value = it
        }
    }

    fun observeInitExtend(): LiveData<ExtendTicketActionsData> = extendActionLiveData

    fun observeInitStop(): LiveData<StopTicketActionsData> = stopActionLiveData

    fun observeParkingInfoData(): LiveData<MppParkingSpecificParams> = parkingInfoLiveData

}
