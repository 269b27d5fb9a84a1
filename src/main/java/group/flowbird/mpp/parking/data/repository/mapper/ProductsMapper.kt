/*
 * Copies a remote product into the Product model and fills in defaults for its tax fields.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ProductsRemote
import group.flowbird.mpp.parking.data.repository.model.Product
import javax.inject.Inject

class ProductsMapper @Inject constructor() {
    fun map(data: ProductsRemote): Product {
        // A missing tax amount becomes the string "0", so the result is never null.
        val taxAmount = data.taxAmount ?: "0"
        // Parsed leniently, so "5.5" gives 5.5f and an absent or non-numeric value such as "abc"
        // gives null.
        val taxRate = data.taxRate?.toFloatOrNull()
        return Product(
            productName = data.productName,
            productLabel = data.productLabel,
            duration = data.duration,
            amount = data.amount,
            taxAmount = taxAmount,
            taxRate = taxRate,
            currency = data.currency,
            timezone = data.timezone,
            startTime = data.startTime,
            endTime = data.endTime
        )
    }
}
