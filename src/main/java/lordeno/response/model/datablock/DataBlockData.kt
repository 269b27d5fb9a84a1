/*
 * Reads a block's detailed data, mostly as raw strings, and converts a few fields to numbers,
 * booleans or an enum. The class of the options object depends on two fields of the same data:
 * only the MPP parking adapter gets MppParkingSpecificParams, and everything else gets the
 * undefined variant.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.datablock.options.DataBlockSpecificParams
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import lordeno.response.model.datablock.options.UnDefinedSpecificParams

private object MppParkingParamsFactory : (String) -> MppParkingSpecificParams {
    override fun invoke(json: String) = MppParkingSpecificParams(json)
}

private object UndefinedParamsFactory : (String) -> UnDefinedSpecificParams {
    override fun invoke(json: String) = UnDefinedSpecificParams(json)
}

data class DataBlockData(val data: String? = null): TicketingResponseData(data) {

    /**
     * Both ids must match, so thirdPartyAdapterId "ext-parking-mpp" with operatorId "X" falls back
     * to UnDefinedSpecificParams.
     */
    val options: DataBlockSpecificParams?
        get() = if (thirdPartyAdapterId == "ext-parking-mpp" && operatorId == "MPP")
            getDataObject("options", MppParkingParamsFactory) else
            getDataObject("options", UndefinedParamsFactory)

    val barCodeType: String?
        get() = getString("barCodeType")

    /**
     * Reads the same "section" key as section below; anything but SUPPORT or NOT_USABLE, including
     * a missing key, becomes UNDEFINED.
     */
    val sectionType: DataBlockSectionType
        get() = when (getString("section")) {
            "SUPPORT" -> DataBlockSectionType.SUPPORT
            "NOT_USABLE" -> DataBlockSectionType.NOT_USABLE
            else -> DataBlockSectionType.UNDEFINED
        }

    val price: String? get() = getString("price")
    val currency: String? get() = getString("currency")
    val formattedPrice: String? get() = getString("formattedPrice")
    val activationDate: String? get() = getString("activationDate")
    val thirdPartyAdapterId: String? get() = getString("thirdPartyAdapterId")
    val operatorId: String? get() = getString("operatorId")
    /**
     * The value is read as a string and then converted, so "12" gives 12 while "12.0" or "abc"
     * gives null.
     */
    val counter: Int? get() = getString("counter")?.toIntOrNull()
    val category: String? get() = getString("category")
    val code: String? get() = getString("code")
    val descriptionSmall: String? get() = getString("descriptionSmall")
    val descriptionBig: String? get() = getString("descriptionBig")
    val startDate: String? get() = getString("startDate")
    val endDate: String? get() = getString("endDate")
    val issuingDate: String? get() = getString("issuingDate")
    val imageSmall: String? get() = getString("imageSmall")
    val imageBig: String? get() = getString("imageBig")
    val passengerNumber: Int? get() = getString("passengerNumber")?.toIntOrNull()

    val section: String? get() = getString("section")
    /**
     * toBoolean is true only for "true" in any letter case, and a missing key also yields false,
     * so these three never return null despite the nullable type.
     */
    val isAbt: Boolean? get() = getString("abt")?.toBoolean() ?: false
    val isNfsAvailable: Boolean? get() = getString("nfc")?.toBoolean() ?: false
    val isQrAvailable: Boolean? get() = getString("qr")?.toBoolean() ?: false
}
