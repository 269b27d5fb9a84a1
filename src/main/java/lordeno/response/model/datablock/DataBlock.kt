/*
 * Models a data block whose content may sit under "json" or "token", either as a nested object or
 * as a JSON string, and parses it into DataBlockContent on each read.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonPrimitive

private object DataBlockContentFactory : (String) -> DataBlockContent {
    override fun invoke(json: String) = DataBlockContent(json)
}

data class DataBlock(val data: String? = null): TicketingResponseData(data) {

    // The content may be stored either as a nested object or as a JSON string.
    private fun parseDataBlockContent(key: String) = getJsonDataAsMap()[key].let {
        // In kotlinx.serialization JsonNull is a JsonPrimitive, so an explicit null also takes the
        // string branch.
        if (it is JsonPrimitive) DataBlockContent(getString(key))
        else getDataObject(key, DataBlockContentFactory)
    }

    val dataBlockContent: DataBlockContent?
        get() = getJsonDataAsMap().let {
            // A "json" key wins whenever it exists, even if "token" is also present.
            if (it.containsKey("json")) parseDataBlockContent("json")
            else parseDataBlockContent("token")
        }

    /**
     * Stores the content as a string under "json", which the getter checks first, so it shadows
     * any "token" value.
     */
    internal fun setDataBlockContent(
        dataBlockContent: DataBlockContent
    ) = setString(
        "json", dataBlockContent.getJsonDataAsString()
    )

    val dataBlockCategory: String? get() = getString("category")
    val dataBlockId: String? get() = getString("id")
    val dataBlockType: String? get() = getString("type")
    val dataBlockOperatorId: String? get() = getString("operatorId")

}

/**
 * Hands both ids to the callback once, synchronously.
 */
fun DataBlock.getIdAndOperatorId(callbackFunction: (dataBlockId: String?, dataBlockOperatorId: String?) -> Unit) {
    callbackFunction(dataBlockId, dataBlockOperatorId)
}
