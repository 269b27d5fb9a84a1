package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.product_order.CartListViewModel

/**
 * The products screen of the account: the products that can be ordered, and the cart in the
 * toolbar. The customer's carts are loaded on opening, so the cart action shows what the current
 * cart holds.
 */
class ProductOrderListFragment : AccountSelectProductOrderFragment(R.string.screen_shop) {

    companion object {
        @JvmStatic
        fun onCartMenuClick(fragment: ProductOrderListFragment, item: MenuItem, view: View?) {
            fragment.onOptionsItemSelected(item)
        }

        /**
         * A loaded cart list refreshes the cart action (notification 57: the cart changed).
         */
        @JvmStatic
        fun onCartLoaded(fragment: ProductOrderListFragment, result: HttpResult<*>?) {
            when (result) {
                is HttpResult.Success -> NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
                is HttpResult.Error -> fragment.onUnSuccessResponse(result.parkeonApiError)
                null -> Unit
            }
        }
    }

    private val cartListViewModel: CartListViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartListViewModel.cartListResult.observe(viewLifecycleOwner) { onCartLoaded(this, it) }
        cartListViewModel.loadCartList()
    }
}
