/*
 * Reorders an expired product through the purchase-category flow while its own view stays hidden.
 * A progress dialog shows until products load. Then the ExpiredProduct from the arguments goes to
 * model.buyAgainProduct. The resulting productBuyAgainLiveData either picks the product or closes
 * the screen.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.Product
import group.flowbird.transit.model.ExpiredProduct

class BuyAgainFragment : PurchaseCategoryFragment() {

    override fun onNotification(notificationId: Int, obj: Any?) {
        super.onNotification(notificationId, obj)
        when (notificationId) {
            // Creating a new basket elsewhere also leaves this screen.
            NotificationCenter.ON_TRANSIT_CREATE_NEW_BASKET -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This dialog is closed in productsAreRetrieved.
        displayProgressDialog()
        // A null product means nothing can be bought again, so the screen is closed instead.
        model.productBuyAgainLiveData.observe(viewLifecycleOwner) { product ->
            if (product == null) activity?.onBackPressed()
            else model.productIsPicked(product)
        }
    }

    override fun openConfigurationScreen(product: Product) {
        // The pass-fares screen gets the product as JSON, a flag to refresh the price, and this
        // class's name.
        screenManager?.goToFragment(
                TransitTicketBuyPassFaresFragment::class.java.canonicalName,
                bundleOf(
                        "product" to product.jsonDataAsString,
                        "update_price" to true,
                        "canonical_name" to BuyAgainFragment::class.java.canonicalName
                )
        )
    }

    override fun productsAreRetrieved(products: List<Product>) {
        hideProgressDialog()
        // EXPIRED_PRODUCT must hold an ExpiredProduct; if the argument is missing, the cast of
        // null to a non-null type throws.
        model.buyAgainProduct(arguments?.getSerializable(EXPIRED_PRODUCT) as ExpiredProduct)
    }

    override fun initializedFeatures() {
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The parent view is asserted non-null before it is hidden.
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // Do not show the buy again screen.
            visibility = View.GONE
        }
    }

    companion object {

        const val EXPIRED_PRODUCT = "expired_product"
    }
}
