/*
 * Wraps a purchased product's JSON and derives display data from its nested "dataBlockInfo" and
 * "dataBlock" objects. Each property read rebuilds those objects through the private factory
 * objects. Layout, counter flag and customer id come only from the data block's content, while the
 * refresh interval combines both blocks.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.getLayoutTypeFromCode
import kotlinx.serialization.json.JsonObject

private object DataBlockFactory : (String) -> DataBlock {
    override fun invoke(json: String) = DataBlock(json)
}

private object DataBlockInfoFactory : (String) -> DataBlockInfo {
    override fun invoke(json: String) = DataBlockInfo(json)
}

class BoughtProduct(json: String? = null): TicketingResponseData(json) {
    /**
     * Serialises the block's fields into a new object under the single key "dataBlock"; there is
     * no "dataBlockInfo" until setDataBlockInfo is called.
     */
    constructor(dataBlock: DataBlock): this(
        JsonObject(
            mapOf(
                "dataBlock" to JsonObject(
                    dataBlock.getJsonDataAsMap()
                )
            )
        ).toString()
    )

    val dataBlockInfo
        get() = getDataObject("dataBlockInfo", DataBlockInfoFactory)

    fun setDataBlockInfo(value: DataBlockInfo) = setDataObject("dataBlockInfo", value)

    val dataBlock
        get() = getDataObject("dataBlock", DataBlockFactory)

    /**
     * Stores the data block as a nested object under "dataBlock", like the secondary constructor
     * does.
     */
    internal fun setDataBlock(dataBlock: DataBlock) = setDataObject(
        "dataBlock", dataBlock
    )

    val layoutType: String?
        get() = dataBlock?.dataBlockContent?.getString("layoutType")

    val layout: LayoutType
        get() = getLayoutTypeFromCode(layoutType)

    // The bar code type from the info block wins; the one in the data block is the fallback.
    val qrCodeRefreshTimeInSeconds: Int?
        get() = dataBlockInfo?.bardCodeType?.let(::mapBarCodeTypeToRefreshSeconds)
            ?: mapBarCodeTypeToRefreshSeconds(dataBlock?.dataBlockContent?.dataBlockData?.barCodeType)

    /**
     * False whenever the data block or its content is missing, not only when the type differs.
     */
    val isCounterProduct: Boolean
        get() = dataBlock?.dataBlockContent?.type == "COUNTER"

    val customerId: String?
        get() = dataBlock?.dataBlockContent?.dataBlockData?.getString("customerId")

    /**
     * "MYFARE" gives 3 and "DEFAULT" gives 15 seconds; any other value or null gives null, so an
     * unrecognised info type such as "OTHER" still falls back to the data block's type.
     */
    private fun mapBarCodeTypeToRefreshSeconds(type: String?) = when (type) {
        "MYFARE" -> 3
        "DEFAULT" -> 15
        else -> null
    }
}
