/*
 * Turns a response into BoughtProductsData restricted to one customer: the data section is
 * extracted, its datablocks become BoughtProducts and the filter runs last.
 */
package lordeno

import lordeno.response.filter.filterBoughtProductsDataByCustomerId
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.datablock.BoughtProduct

internal class CustomerBoughtProductsParser(private val customerId: String?) :
    (String) -> BoughtProductsData? {
    /**
     * A null data section short-circuits the whole chain to null, so
     * filterBoughtProductsDataByCustomerId runs only on a parsed result.
     */
    override operator fun invoke(input: String) =
        input.dataAsStringFromResponse()?.let(::BoughtProductsData)?.let { boughtProductsData ->
            BoughtProductsData().apply {
                // Each datablock string becomes a DataBlock through DataBlockParser and is then
                // wrapped as a BoughtProduct.
                this.boughtProducts =
                    boughtProductsData.getList("datablocks", DataBlockParser).map { BoughtProduct(it) }
                // Errors are copied from the parsed data into the fresh object so they survive the
                // rebuild.
                this.errors = boughtProductsData.errors
            }
        }
            ?.let { it.filterBoughtProductsDataByCustomerId(customerId) }
}
