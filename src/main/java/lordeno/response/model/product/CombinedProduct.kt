package lordeno.response.model.product

import lordeno.response.model.Product

/**
 * Combined Product is composite product that contains other products as references.
 */
class CombinedProduct(jsonData: String? = null) : Product(jsonData) {

    /**
     * Backed by the "refs" key; reading maps each entry through Product(it), so the getter builds
     * its Product objects on every access.
     */
    var referenceProducts: List<Product>
        get() = getList("refs") { Product(it) }

        set(products) {
            setList("refs", products)
        }
}
