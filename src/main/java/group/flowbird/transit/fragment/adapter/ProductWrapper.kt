/*
 * Wraps a Product as a recycler item whose contents match another ProductWrapper with equal
 * product code and operator id.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Product
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class ProductWrapper(val product: Product) :
    AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T) =
        (product.code == (newItem as ProductWrapper).product.code
                && product.operatorId == (newItem as ProductWrapper).product.operatorId)
}
