/*
 * Converts server models into app models: bought tickets and history entries become
 * ExpiredProduct, and a device Location becomes a UserLocation. The reverse step copies the
 * passenger number from an ExpiredProduct back onto a Product about to be bought again. All reads
 * are null-safe, so missing server blocks give null fields rather than errors.
 */
package group.flowbird.transit.utils

import android.location.Location

import lordeno.request.model.UserLocation
import lordeno.response.model.History
import lordeno.response.model.Product
import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.transit.model.ExpiredProduct

/**
 * Apply the passenger number from expiredProduct to current product if the product has that parameter
 * @receiver Product
 * @param expiredProduct ExpiredProduct
 * @return Product
 */
internal fun Product.applyParametersFromExpiredProduct(expiredProduct: ExpiredProduct): Product = apply {
    // With no passenger number nothing changes, and because apply returns the receiver, the same
    // Product comes back either way.
    expiredProduct.passengerNumber?.let { value ->
        val passengerNumber = value.toInt()
        // The value is written only when the product declares a "passengerNumber" parameter; a
        // product with a null parameter list counts as not declaring it.
        if (this.parameterIsPresent("passengerNumber")) {
            this.setValue("passengerNumber", passengerNumber.toString())
        }
    }
}

/**
 * Map BoughtProduct object to ExpiredProduct model
 *
 * @receiver BoughtProduct
 * @return ExpiredProduct
 */
internal fun BoughtProduct.mapToExpiredTicket(): ExpiredProduct {
    val dataBlockData = this.dataBlock?.dataBlockContent?.dataBlockData //It can be null.
    val dataBlockInfo = this.dataBlockInfo
    // Data-block fields come from the content data and display fields come from the info block, so
    // a ticket without a data block keeps only its layout and its info fields.
    return ExpiredProduct(
        dataBlockId = this.dataBlock?.dataBlockId,
        dataBlockOperatorId = this.dataBlock?.dataBlockOperatorId,
        passengerNumber = dataBlockData?.passengerNumber,
        code = dataBlockData?.code,
        label = dataBlockInfo?.label,
        image = dataBlockInfo?.imageBig,
        startDate = dataBlockData?.startDate,
        endDate = dataBlockData?.endDate,
        activationDate = dataBlockData?.activationDate,
        issuingData = dataBlockData?.issuingDate,
        descriptionSmall = dataBlockInfo?.descriptionSmall,
        descriptionBig = dataBlockInfo?.descriptionBig,
        formattedPrice = dataBlockData?.formattedPrice,
        priceNotFormatted = dataBlockData?.price,
        currency = dataBlockData?.currency,
        layoutType = this.layout,
        options = dataBlockData?.options?.jsonDataAsString
    )
}

/**
 * Unlike the BoughtProduct mapping, no dataBlockId is passed, so it keeps the constructor's
 * default; the label comes from the History itself, and the image and descriptions come from the
 * data block data.
 */
internal fun History.mapToExpiredTicket(): ExpiredProduct {
    val dataBlockData = this.dataBlockData
    return ExpiredProduct(
        dataBlockOperatorId = this.operatorId,
        passengerNumber = dataBlockData?.passengerNumber,
        code = dataBlockData?.code,
        label = this.label,
        image = dataBlockData?.imageBig,
        startDate = dataBlockData?.startDate,
        endDate = dataBlockData?.endDate,
        activationDate = dataBlockData?.activationDate,
        issuingData = dataBlockData?.issuingDate,
        descriptionSmall = dataBlockData?.descriptionSmall,
        descriptionBig = dataBlockData?.descriptionBig,
        formattedPrice = dataBlockData?.formattedPrice,
        priceNotFormatted = dataBlockData?.price,
        currency = dataBlockData?.currency,
        layoutType = this.layout,
        options = dataBlockData?.options?.jsonDataAsString
    )
}

/**
 * Map Location object to UserLocation model
 *
 * @receiver Location?
 * @return UserLocation?
 */
internal fun Location?.mapToUserLocation(): UserLocation? {
    // A null location gives a null UserLocation instead of throwing.
    return this?.let {
        // The source is always recorded as "GPS", whatever provider produced the fix.
        UserLocation("GPS", it.latitude, it.longitude)
    }
}
