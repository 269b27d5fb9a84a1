/*
 * Finds a product parameter's value by code, ignoring case.
 */
@file:JvmName("ProductKt")

package lordeno.response.model

fun Product.getParameterValue(code: String): String? {
    val list = getParametersListPair()
    return list?.firstOrNull { code.equals(it.first.code, ignoreCase = true) }?.second
}
