package utils

import lordeno.response.model.Basket
import lordeno.response.model.Parameters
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

/** Return the parameters of a given type with their values, or null if no parameter matches */
fun Product.getParametersByType(type: TypeProductParameter): List<Pair<Parameters, String?>>? =
    this.parametersListPair?.filter { it.first.type == type }?.takeIf { it.isNotEmpty() }

/**
 * Hands the product's third-party adapter id and operator id to success. The name of the first
 * missing one goes to error instead.
 */
fun Product.getThirdPartyIds(success: (thirdPartyAdapterId: String, operatorId: String) -> Unit, error: (fieldName: String) -> Unit) {
    val thirdPartyAdapterId = this.thirdPartyAdapterId ?: return error("thirdPartyAdapterId")
    val operatorId = this.operatorId ?: return error("operatorId")
    success(thirdPartyAdapterId, operatorId)
}

/**
 * The proposals filter is taken from the first product: its type, third-party adapter id and
 * operator id go to success. The name of the first missing field (an empty list misses the type)
 * goes to error instead.
 */
fun List<Product>.getDataForProposalsFilter(success: (type: String, adapterId: String, proposalOperatorId: String) -> Unit, error: (fieldName: String) -> Unit) {
    val product = this.firstOrNull()
    val type = product?.type ?: return error("type")
    product.getThirdPartyIds({ adapterId, operatorId -> success(type, adapterId, operatorId) }, error)
}
