/*
 * Holds an expired product's data with every field nullable, mutable and defaulting to null, so it
 * can be filled in piecemeal. Serializable lets it pass through Java serialization, such as Intent
 * extras.
 */
package group.flowbird.transit.model

import lordeno.response.model.LayoutType
import java.io.Serializable

class ExpiredProduct(
    var dataBlockId: String? = null,
    var dataBlockOperatorId: String? = null,
    var passengerNumber: Int? = null,
    var code: String? = null,
    var label: String? = null,
    var image: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var activationDate: String? = null,
    var issuingData: String? = null,
    var descriptionSmall: String? = null,
    var descriptionBig: String? = null,
    var formattedPrice: String? = null,
    var priceNotFormatted: String? = null,
    var currency: String? = null,
    var layoutType: LayoutType? = null,
    var options: String? = null
): Serializable
