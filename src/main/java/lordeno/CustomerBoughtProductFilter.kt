/*
 * Parses a raw string into a BoughtProduct and drops it when checkCustomerId rejects the given
 * customer.
 */
package lordeno

import lordeno.response.filter.checkCustomerId
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlock

internal class CustomerBoughtProductFilter(private val customerId: String?) : (String) -> BoughtProduct? {
    /**
     * A null or empty customerId skips the check, so the product is always returned; otherwise the
     * result is null unless checkCustomerId accepts it.
     */
    override operator fun invoke(input: String) = BoughtProduct(DataBlock(input)).let { product ->
        product.takeUnless { !customerId.isNullOrEmpty() && !product.checkCustomerId(customerId) }
    }
}
