/*
 * Wraps the raw input string in a DataBlock and builds a BoughtProduct from it.
 */
package lordeno

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlock

internal object BoughtProductParser : (String) -> BoughtProduct? {
    override operator fun invoke(input: String) = BoughtProduct(DataBlock(input))
}
