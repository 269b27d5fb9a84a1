/*
 * Reads a bought product's data block to find at most one additional amount, tagged with its kind.
 * It also maps each kind to string resources for a details header and a list label.
 * getAdditionalAmountInfo chooses the kind from the block's type and category. The private helper
 * then pairs that kind with the passenger number, while the COUNTER kind reads the counter field
 * instead.
 */
@file:JvmName("AdditionalParamsUtilsKt")

package group.flowbird.transit.utils

import androidx.annotation.StringRes
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent
import group.flowbird.transit.R

/**
 * Gives null when the block has no data or the data has no passenger number.
 */
private fun DataBlockContent.toAmountPair(type: AdditionalParamsType): Pair<AdditionalParamsType, Int>? {
    return this.dataBlockData?.passengerNumber?.let { passengerNumber ->
        type to passengerNumber.toInt()
    }
}

fun BoughtProduct.getAdditionalAmountInfo(): Pair<AdditionalParamsType, Int>? {
    return this.dataBlock?.dataBlockContent?.let {
        // The branches are tried in order, so a COUNTER type always wins. REACH is counted as
        // GROUP. The BIKE category counts only when the type is set but is none of the earlier
        // three. A branch that matches but finds its value missing gives null rather than falling
        // through to a later branch.
        when {
            // Specific counter value item
            it.type == "COUNTER" -> {
                it.dataBlockData?.counter?.let { quantity ->
                    AdditionalParamsType.COUNTER to quantity.toInt()
                }
            }
            // A product with additional group NUMBER
            it.type == "GROUP" || it.type == "REACH" -> it.toAmountPair(AdditionalParamsType.GROUP)

            // When no specific counter item has been found, look for a bike as additional item
            it.type != null && it.category == "BIKE" -> it.toAmountPair(AdditionalParamsType.BIKE)

            else -> null
        }
    }
}

@StringRes fun AdditionalParamsType.getTitleForDetails(): Int {
    return when (this) {
        AdditionalParamsType.BIKE -> R.string.header_bikes
        AdditionalParamsType.GROUP -> R.string.data_block_group_total
        AdditionalParamsType.COUNTER -> R.string.data_block_counter
    }
}

@StringRes fun AdditionalParamsType.getTitleForList(): Int {
    return when (this) {
        AdditionalParamsType.BIKE -> R.string.details_transit_bikes
        AdditionalParamsType.GROUP -> R.string.details_transit_people
        AdditionalParamsType.COUNTER -> R.string.details_transit_journeys
    }
}
