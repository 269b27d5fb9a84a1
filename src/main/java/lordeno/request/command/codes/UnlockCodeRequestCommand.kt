/*
 * Asks the ticketing connection for unlock codes of a bought product at a station. It passes the
 * parsed codes to successCallback, or an ErrorMsg to errorCallback. execute first gets the data
 * block id and operator id, then sends them with station and optional user-location params. On
 * reply, a null result gives EmptyResponse, a non-success result maps its code and message through
 * generateErrorModel, and a success parses the codes. If dataBlock is null, no request is sent and
 * neither callback runs.
 */
package lordeno.request.command.codes

import lordeno.connection.TicketingConnection
import lordeno.request.command.RequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.generateErrorModel
import lordeno.response.json.dataAsJsonObjectFromResponse
import lordeno.response.json.resultFromResponse
import lordeno.response.json.toJson
import lordeno.response.model.Station
import lordeno.response.model.bike.UnlockCode
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.getIdAndOperatorId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import utils.ContextOptionalParams
import utils.attachLocationOptionalParams
import utils.attachStationOptionalParams

internal class UnlockCodeRequestCommand(
    private val boughtProduct: BoughtProduct,
    private val station: Station,
    private val userLocation: UserLocation?,
    private val successCallback: (List<UnlockCode>) -> Unit,
    private val errorCallback: (ErrorMsg) -> Unit
) : RequestCommand {

    private val KEY_DATABLOCK_DATA = "datablockData"
    private val KEY_PRODUCT = "product"
    private val KEY_CODES = "codes"

    /**
     * Returns the element only when it is a JsonArray, so a missing key or an element of any other
     * type gives null.
     */
    private fun JsonObject.getJsonArray(key: String): JsonArray? {
        val elem = this[key]
        return if (elem is JsonArray) elem else null
    }

    /**
     * Handles a value stored as JSON-encoded text. Only a string primitive is parsed, and any
     * parse result that is not a JsonObject gives null.
     */
    private fun JsonObject.getJsonObjectFromString(key: String): JsonObject? {
        val jsonPrimitive =
            this[key] as? JsonPrimitive ?: return null
        return if (jsonPrimitive.isString) {
            jsonPrimitive.content.toJson() as? JsonObject
        } else {
            null
        }
    }

    private fun JsonObject.getJsonObject(key: String): JsonObject? {
        val elem = this[key]
        return if (elem is JsonObject) elem else null
    }


    /**
     * Station params are attached before location params, the reverse of the order in the
     * extend-time command.
     */
    private fun Station.getStationOptionalParams(userLocation: UserLocation?) =
        ContextOptionalParams().attachStationOptionalParams(this).attachLocationOptionalParams(userLocation)

    /**
     * Follows product, then datablockData, then codes. datablockData may be a nested object or a
     * string holding one; the object form is tried first. Example:
     * {"product":{"datablockData":"{\"codes\":[\"A1\"]}"}} yields one code. A break at any step
     * gives an empty list.
     */
    private fun JsonObject.extractUnlockCodes(): List<UnlockCode> {
        val productJson = getJsonObject(KEY_PRODUCT)
        val unlockCodes = productJson?.let {
            val datablock: JsonObject? = productJson.getJsonObject(KEY_DATABLOCK_DATA) ?:
            productJson.getJsonObjectFromString(KEY_DATABLOCK_DATA)
            datablock?.getJsonArray(KEY_CODES)?.toUnlockCodes()
        }
        return unlockCodes ?: emptyList()
    }

    private fun JsonArray.toUnlockCodes() : List <UnlockCode> {
        val unlockCodes = ArrayList < UnlockCode > (size)
        forEach {
            // toString gives each element's JSON text, so a string element keeps its surrounding
            // quotes and an object element stays serialized.
            unlockCodes.add(UnlockCode(it.toString()))
        }
        return unlockCodes
    }

    private fun String.parseUnlockCodesResponse() : List < UnlockCode > {
        val unlockCodes = mutableListOf < UnlockCode > ()
        val jsonObject = dataAsJsonObjectFromResponse()
        // If product is itself an array, it is used directly and the nested form is not read, even
        // when that array is empty. The nested lookup runs only when product is absent or not an
        // array.
        unlockCodes.addAll(
            jsonObject
                ?.getJsonArray(KEY_PRODUCT)?.toUnlockCodes()
                ?: jsonObject
                ?.extractUnlockCodes()
                ?: emptyList()
        )
        return unlockCodes
    }


    override fun execute(ticketingConnection: TicketingConnection) {
        // A null id reports UnknownError without contacting the connection. operatorId is
        // forwarded as given, even if null.
        boughtProduct.dataBlock?.getIdAndOperatorId(
            callbackFunction =  { id, operatorId ->
                if (id == null) errorCallback.invoke(ErrorMsg.UnknownError("Unlock code request is failed, dataBlock id not found"))
                else ticketingConnection.requestCode(
                    dataBlockId = id,
                    dataBlockOperatorId = operatorId,
                    optionalParams = station.getStationOptionalParams(userLocation),
                    success = { response ->
                        val result = response.resultFromResponse()
                        if (result != null) {
                            if (result.isSuccess) {
                                successCallback.invoke(
                                    response.parseUnlockCodesResponse()
                                )
                            } else errorCallback.invoke(
                                generateErrorModel(result.code, result.message))
                        } else {
                            errorCallback.invoke(ErrorMsg.EmptyResponse("Unlock code response is empty"))
                        }
                    },
                    error = errorCallback
                )
            }
        )
    }
}
