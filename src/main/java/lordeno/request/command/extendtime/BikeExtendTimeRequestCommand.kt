/*
 * Asks the ticketing connection to extend time for a bought product's data block. It reports true
 * through successCallback, or an ErrorMsg through errorCallback. execute gets the data block id
 * and operator id, then sends them with location and station params. The reply's result is checked
 * before either callback is chosen. A null dataBlock sends nothing and fires no callback.
 */
package lordeno.request.command.extendtime

import lordeno.connection.TicketingConnection
import lordeno.request.command.RequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.generateErrorModel
import lordeno.response.json.resultFromResponse
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.getIdAndOperatorId
import utils.ContextOptionalParams
import utils.attachLocationOptionalParams
import utils.attachStationOptionalParams

internal class BikeExtendTimeRequestCommand(
    private val boughtProduct: BoughtProduct,
    private val station: Station,
    private val userLocation: UserLocation?,
    private val successCallback: (Boolean) -> Unit,
    private val errorCallback: (ErrorMsg) -> Unit
) : RequestCommand {

    /**
     * Location params are attached before station params, the reverse of the order in the
     * unlock-code command.
     */
    private fun Station.getStationOptionalParams(userLocation: UserLocation?)=
        ContextOptionalParams().attachLocationOptionalParams(userLocation).attachStationOptionalParams(this)

    override fun execute(ticketingConnection: TicketingConnection) {
        // A null id reports EmptyResponse and skips the request; operatorId is passed on even when
        // null.
        boughtProduct.dataBlock?.getIdAndOperatorId (
            callbackFunction =  { id, operatorId ->
                if (id == null) errorCallback.invoke(ErrorMsg.EmptyResponse("DataBlock id is null"))
                else ticketingConnection.requestExtendTime(
                    dataBlockId = id,
                    dataBlockOperatorId = operatorId,
                    optionalParams = station.getStationOptionalParams(userLocation),
                    success = { response ->
                        val result = response.resultFromResponse()
                        if (result != null) {
                            // The success payload is not read; this path only ever passes true,
                            // never false.
                            if (result.isSuccess) {
                                successCallback.invoke(true)
                            } else errorCallback.invoke(
                                generateErrorModel(result.code, result.message)
                            )
                        } else errorCallback.invoke(ErrorMsg.EmptyResponse("Bike extend time request is empty"))
                    }, error = errorCallback)
            }
        )
    }


}
