package utils

import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter

/** Return all products with parameters of a given type or null if no product matches */
fun Basket.getProductsByTypeParameter(type: TypeProductParameter) : List<Product>? {
    val products = mutableListOf<Product>()

    // A null products list also yields null; products without parameters are skipped.
    this.products?.forEach { product ->
        if (!product.parametersListPair.isNullOrEmpty() &&
            product.parametersListPair!!.any { parameterIdValue -> parameterIdValue.first.type == type}) {
            products.add(product)
        }
    }

    // Callers get null rather than an empty list when nothing matches.
    return if (products.isEmpty()) { null } else { products }
}
