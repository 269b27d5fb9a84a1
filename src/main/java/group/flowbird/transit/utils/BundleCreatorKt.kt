/*
 * Builds the argument bundle for the first service whose layout is AUTHORIZATION or whose type is
 * TRANSFER, and returns null when no service matches. The bundle holds that service's JSON and the
 * JSON of the first subscription service with the same operator id. It also holds the picked
 * product's JSON and, when given, the canonical name.
 */
@file:JvmName("BundleCreatorKt")

package group.flowbird.transit.utils

import android.os.Bundle
import lordeno.response.model.LayoutType
import lordeno.response.model.Product

fun authorizationBundleCreator(
    pickedProduct: Product? = null,
    serviceList: List<Product>,
    canonicalName: String? = null
): Bundle? {
    serviceList.toList().forEach { productService ->
        if (productService.layout == LayoutType.AUTHORIZATION
            || productService.type == "TRANSFER"
        ) {

            val bundle = Bundle()
            canonicalName?.let { bundle.putString("canonical_name", it) }

            bundle.putString(
                "product", productService.jsonDataAsString
            )
            // When no subscription shares the operator id, a null string is stored under this key.
            bundle.putString(
                "register_service", serviceList.toList()
                    .find { it.layout == LayoutType.SUBSCRIPTION && it.operatorId == productService.operatorId }?.jsonDataAsString
            )
            bundle.putString(
                "picked_product", pickedProduct?.jsonDataAsString
            )
            return bundle
        }
    }
    return null
}
