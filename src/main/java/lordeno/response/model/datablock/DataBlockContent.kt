/*
 * Reads a data block's content fields and turns its status string and option flags into typed
 * values. Its nested "datablockData" is parsed the same way DataBlock parses its content: a string
 * value is re-parsed as JSON, otherwise the nested object is used.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonPrimitive

private object DataBlockDataFactory : (String) -> DataBlockData {
    override fun invoke(json: String) = DataBlockData(json)
}

open class DataBlockContent(val data: String? = null): TicketingResponseData(data) {
    val dataBlockData: DataBlockData?
        get() = getJsonDataAsMap()["datablockData"].let {
            if (it is JsonPrimitive) DataBlockData(
                getString("datablockData")
            )
            else getDataObject("datablockData", DataBlockDataFactory)
        }
    val id: String? get() = getString("id")
    val version: String? get() = getString("version")
    val label: String? get() = getString("label")
    val type: String? get() = getString("type")
    val operatorId: String? get() = getString("operatorId")
    val thirdPartyAdapterId: String? get() = getString("thirdPartyAdapterId")
    val category: String? get() = getString("category")

    /**
     * Matching is exact and case-sensitive, so a missing or unknown status such as "distributed"
     * becomes NOT_DEFINED.
     */
    val dataBlockStatus: DataBlockStatus
        get() = when (getString("datablockStatus")) {
            "DISTRIBUTED" -> DataBlockStatus.DISTRIBUTED
            "TRANSFERRED" -> DataBlockStatus.TRANSFERRED
            "BLOCKED" -> DataBlockStatus.BLOCKED
            "VALIDATED" -> DataBlockStatus.VALIDATED
            else -> DataBlockStatus.NOT_DEFINED
        }

    /**
     * Missing data or options count as false.
     */
    val isShowProfileValidationMessage: Boolean
        get() = dataBlockData?.options?.isShowProfileValidationMessage ?: false

    /**
     * Both conditions must hold: a DISTRIBUTED block whose options lack the flag, or that has no
     * options, cannot be activated.
     */
    val isAllowToActivateAfterPurchase: Boolean
        get() = dataBlockStatus == DataBlockStatus.DISTRIBUTED
                && dataBlockData?.options?.isAllowToActivateAfterPayment == true

    enum class DataBlockStatus {
        DISTRIBUTED, VALIDATED, BLOCKED, TRANSFERRED, NOT_DEFINED
    }
}
