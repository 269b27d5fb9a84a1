/*
 * Pairs a ServiceStatus with a Product as one recycler item.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Product
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.fragment.services.ServiceStatus

data class ServiceStatusProductWrapper(
    val serviceStatus: ServiceStatus,
    val product: Product
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Only product code and operator id are compared, so a wrapper whose serviceStatus alone
     * changed still reports the same contents.
     */
    override fun <T> contentsTheSame(newItem: T) =
        (product.code == (newItem as ServiceStatusProductWrapper).product.code
                && product.operatorId == (newItem as ServiceStatusProductWrapper).product.operatorId)
}
