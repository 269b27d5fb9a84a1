package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.product.CombinedProduct

/**
 * Represents data structure for retrieving multiple products or errors from a response.
 *
 * @property jsonData Raw JSON string representing the response data. Defaults to `null`.
 *
 * This class extends [TicketingResponseData] and provides access to lists of [Product] items
 * or error messages contained in the response.
 */
class ProductsData(
    val jsonData: String? = null,
) : TicketingResponseData(jsonData) {
    /**
     * Retrieves a list of [Product] instances from the response data.
     *
     * @return List of all [Product] objects present in the response.
     */
    val allProducts: List<Product>
        get() = getList("proposals") { json -> Product(json) }

    /**
     * Retrieves a list of combined [Product] instances ( [Product.type] = "COMBINED" ) from the response data.
     *
     * @return List of all combined [Product] objects present in the response.
     */
    val combinedProducts: List<CombinedProduct>
        get() = allProducts.filter { product: Product -> product.type == "COMBINED" }
            .map { combinedProduct: Product -> CombinedProduct(combinedProduct.jsonData) }


    /**
     * Retrieves a list of common [Product] instances( [Product.type] != "COMBINED" ) from the response data.
     *
     * @return List of all common [Product] objects present in the response.
     */
    val commonProducts: List<Product>
        get() = allProducts.filter { product: Product -> product.type != "COMBINED" }


    /**
     * Error over products to return to the client.
     */
    var errors: List<ErrorProduct>
        get() = getList("errors") { json -> ErrorProduct(json) }
        set(list) {
            // Writes the list back under "errors", the same key the getter reads, so the next read
            // reflects this assignment.
            setList("errors", list)
        }

    /**
     * Products from server.
     */
    @Deprecated(
        message = "Please use #getAllProducts() instead",
        replaceWith = ReplaceWith("allProducts")
    )
    /**
     * Reads the same "proposals" key as allProducts, so both return equal lists.
     */
    var products: List<Product>
        get() = getList("proposals") { json -> Product(json) }
        set(list) {
            // Replacing "proposals" also changes what allProducts, combinedProducts and
            // commonProducts return, since each getter re-reads that key on every access.
            setList("proposals", list)
        }
}
