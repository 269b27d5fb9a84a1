/*
 * Keeps only the bought products that checkCustomerId accepts for a customer, and a null
 * customerId returns the input unchanged. The list version builds a new list, while the data
 * version changes its own list.
 */
package lordeno.response.filter

import lordeno.response.model.BoughtProductsData
import lordeno.response.model.datablock.BoughtProduct

/**
 * A product passes when it has no owner, belongs to [customerId] or is an ABT product.
 */
internal fun BoughtProduct.checkCustomerId(customerId: String) =
    this.customerId.isNullOrBlank() ||
        this.customerId == customerId ||
        dataBlock?.dataBlockContent?.dataBlockData?.isAbt == true

@JvmSynthetic
internal fun List<BoughtProduct>.filterBoughtProductsByCustomerId(customerId: String?) =
    if (customerId != null) {
        filter { it.checkCustomerId(customerId) }
    } else {
        this
    }


@JvmSynthetic
internal fun BoughtProductsData.filterBoughtProductsDataByCustomerId(
    customerId: String?,
): BoughtProductsData {
    return if (customerId != null) {
        // Replaces the list on this same object, so any other holder of the object also sees the
        // filtered list.
        boughtProducts = boughtProducts.filter {
            it.checkCustomerId(customerId)
        }
        this
    } else {
        this
    }
}
