/*
 * Shows the products-and-services screen, which has three entries: rate plan, parking eligibility
 * and product orders. When the activity is created, it sets the toolbar, applies branding through
 * the setter and wires the click handlers. Each click records the same analytics event with its
 * own label, then opens the matching fragment by canonical class name. An argument can name a
 * second page to open at once.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ProductAndServicesFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ProductAndServicesFragmentSetter

class ProductsAndServicesFragment(
    override val trackScreenNameResId: Int? = R.string.aKeyProductsAndServicesOverView
) : ScreenTrackAbstractFragment() {

    /**
     * The cast relies on initViewBinding having produced this binding type, so it only works while
     * the view exists.
     */
    private val productBinding: ProductAndServicesFragmentBinding
        get() = binding as ProductAndServicesFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar is set only when the host is an AuthenticatedActivity; any other host keeps
        // its own toolbar.
        val activity = activity as? AuthenticatedActivity
        if (activity != null) {
            activity.setDefaultToolbar(productBinding.toolbar.root)
        }
        setHasOptionsMenu(true)

        ProductAndServicesFragmentSetter().setParams(binding, uiParams)
        initViews();

        // When the arguments carry a canonical class name under this key, the screen moves
        // straight on to that fragment. An empty string opens nothing.
        arguments?.getString("cross_link_second_page_canonical_name")?.also {
            if (!it.isNullOrEmpty()) {
                screenManager?.goToFragment(it)
            }
        }
    }

    private fun initViews() {
        productBinding.itemInfoRatePlan.setOnClickListener(::onRatePlanClick)
        productBinding.itemInfoParkingEligibility.setOnClickListener(::onParkingEligibilityClick)
        productBinding.itemInfoProductOrder.setOnClickListener(::onProductOrderClick)
    }

    /**
     * setHasOptionsMenu and onCreateOptionsMenu are deprecated in AndroidX Fragment, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every option item for this screen.
        menu.clear()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ProductAndServicesFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The unused View parameter is required so that the function reference fits
     * View.OnClickListener in initViews.
     */
    private fun onRatePlanClick(view: View) {
        val event = getString(R.string.aKeyProductsAndServicesOverViewSelect)
        val extra = Bundle().apply {
            putString(
                getString(R.string.analyticsEventLabel),
                getString(R.string.aKeyRatePlan)
            )
        }
        trackEvent(event, extra)
        openRatePlan()
    }

    private fun onParkingEligibilityClick(view: View) {
        val event = getString(R.string.aKeyProductsAndServicesOverViewSelect)
        val extra = Bundle().apply {
            putString(
                getString(R.string.analyticsEventLabel),
                getString(R.string.aKeyParkingEligibility)
            )
        }
        trackEvent(event, extra)
        openParkingEligibility()
    }

    private fun onProductOrderClick(view: View) {
        val event = getString(R.string.aKeyProductsAndServicesOverViewSelect)
        val extra = Bundle().apply {
            putString(
                getString(R.string.analyticsEventLabel),
                getString(R.string.aKeyProducts)
            )
        }
        trackEvent(event, extra)
        openProductOrderList()
    }

    private fun openProductOrderList() {
        screenManager?.goToFragment(ProductOrderListFragment::class.java.canonicalName, null, false)
    }

    private fun openRatePlan() {
        screenManager?.goToFragment(AccountRatePlanFragment::class.java.canonicalName, null, false)
    }

    private fun openParkingEligibility() {
        screenManager?.goToFragment(
            ParkingEligibilityFragment::class.java.canonicalName,
            null,
            false
        )
    }
}
