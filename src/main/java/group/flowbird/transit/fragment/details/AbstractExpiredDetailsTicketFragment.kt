/*
 * Base screen for an expired ticket's details: onCreate moves the serialized product from the
 * arguments into the view model, and onViewCreated sets the subclass toolbar, runs initUI, then
 * observes the view model so initUIWithData receives the product. Each resume also broadcasts a
 * basket-count update.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.viewmodel.ExpiredTicketDetailsViewModel

abstract class AbstractExpiredDetailsTicketFragment : TicketActionFragment() {

    private val viewModel: ExpiredTicketDetailsViewModel by viewModels()

    abstract val toolbar: Toolbar

    abstract fun initUI()

    abstract fun initUIWithData(expiredProduct: ExpiredProduct)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold an ExpiredProduct under "product"; a missing value makes this
        // non-null cast throw.
        viewModel.setProduct(arguments?.getSerializable("product") as ExpiredProduct)
    }

    override fun onResume() {
        super.onResume()
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.let { activity ->
            activity.setDefaultToolbar(toolbar)
        }
        // Runs before the observer is attached, so static setup comes before data binding.
        initUI()
        observeExpiredProduct()
    }

    private fun observeExpiredProduct() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.expiredProductLiveData.observe(viewLifecycleOwner) { product ->
            initUIWithData(product)
        }
    }
}
