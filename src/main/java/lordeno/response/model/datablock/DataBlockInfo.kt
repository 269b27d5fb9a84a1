/*
 * Wraps a data block's JSON and exposes its display fields as read-only properties that re-read
 * the stored JSON on each access; only the refresh rate and layout are converted, the rest come
 * back as nullable strings.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.getLayoutTypeFromCode

class DataBlockInfo(data: String? = null) : TicketingResponseData(data) {

    /**
     * A missing or non-numeric value yields 0, so "30" gives 30 but "30s" gives 0.
     */
    val refreshRate
        get() = getString("refreshRate")?.toIntOrNull() ?: 0

    val bardCodeType: String?
        get() = getString("barCodeType")

    val descriptionBig
        get() = getString("descriptionBig")

    val descriptionSmall
        get() = getString("descriptionSmall")

    val imageBig
        get() = getString("imageBig")

    val imageSmall
        get() = getString("imageSmall")

    val label: String?
        get() = getString("label")

    val layoutType
        get() = getString("layoutType")

    /**
     * Mapped through getLayoutTypeFromCode on every read, so it always follows the current
     * layoutType string.
     */
    val layout
        get() = getLayoutTypeFromCode(layoutType)
}
