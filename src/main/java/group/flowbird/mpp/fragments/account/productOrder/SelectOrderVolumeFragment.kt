/*
 * Lets the user pick how many units of a product order to buy, then adds that amount to the
 * account's cart through UpdateCartArticlesViewModel. Both the add-to-cart and checkout buttons go
 * through loadCartThen, which stores a success callback. If the repository holds no current cart,
 * it first asks for an empty cart, and that result feeds sendCartUpdate. Otherwise it sends the
 * update at once. The update result stores the returned cart in the repository and runs the stored
 * callback, which notifies listeners and leaves the screen. The quantity, the callback and the
 * snack bar flag are shared state that the click handlers set before the asynchronous results read
 * them.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.SelectOrderVolumeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.SelectOrderVolumeFragmentSetter

class SelectOrderVolumeFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {
    private var productOrder: ProductOrderModel? = null
    /**
     * Chosen unit count; it starts at 1 and decrementQuantity never lowers it below 1.
     */
    private var quantity: Int = 1
    /**
     * Replaced on every loadCartThen call; it runs only when a cart update succeeds, so a failed
     * request leaves it unrun.
     */
    private var onSuccess: () -> Unit = {}
    /**
     * Only the checkout path sets this to false, and nothing here sets it back to true, so once
     * checkout is pressed no later success shows the snack bar.
     */
    private var showSuccessSnackBar = true

    private val updateCartViewModel: UpdateCartArticlesViewModel by viewModels { viewModelFactory }

    override fun getHeaderStringResId(): Int = R.string.product_order

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SelectOrderVolumeFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireOrderBinding().toolbar.root)

        SelectOrderVolumeFragmentSetter().setParams(requireOrderBinding(), uiParams)

        // Must be read before initViews, which returns without setting up any views when no
        // product was passed.
        productOrder = arguments?.getParcelable("com.parkeon-mpp.androidapp.datatoload")
        setHasOptionsMenu(true)
        initViews()
        observeViewModel()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // 57: cart changed, 58: close this screen
        when (id) {
            NotificationCenter.ON_CART_LIST_UPDATED -> updateCartIcon()
            NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED -> activity?.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only this screen's items in the menu before inflating.
        menu.clear()
        inflater.inflate(R.menu.menu_product_order, menu)
        updateCartIcon()

        // Clicks on a custom action view are not delivered to onOptionsItemSelected, so the
        // listener forwards them there by hand.
        menu.findItem(R.id.action_cart)?.let { cartItem ->
            cartItem.actionView?.setOnClickListener {
                handleMenuItemClick(cartItem)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cart -> {
                screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        updateCartViewModel.createEmptyCartResult.observe(viewLifecycleOwner) { result ->
            handleEmptyCartResult(result)
        }
        updateCartViewModel.updateCartResult.observe(viewLifecycleOwner) { result ->
            handleUpdateCartResult(result)
        }
    }

    /**
     * A success carrying a null cart does nothing: no update is sent and the pending callback
     * never runs.
     */
    private fun handleEmptyCartResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                val cart = result.data as Cart?
                cart?.let {
                    flowbirdRepository.accountRepository.currentCart = cart
                    updateCartIcon()
                    sendCartUpdate(it)
                }
            }

            is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)
        }
    }

    private fun handleUpdateCartResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as Cart?)?.let {
                    flowbirdRepository.accountRepository.currentCart = it
                }
                // With the flag on, onSuccess is handed to the snack bar as its callback instead
                // of being called here directly.
                if (showSuccessSnackBar) {
                    IosStyleSnackBar.showSnackBar(activity, 2131363938, uiParams, getTranslatedString(
                        R.string.product_order_add_to_cart_success_message
                    )) { onSuccess() }
                } else onSuccess()
            }

            is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)
        }
    }

    private fun handleMenuItemClick(item: MenuItem) {
        onOptionsItemSelected(item)
    }

    private fun onInfoClick(view: View) {
        showDescriptionPopup()
    }

    private fun onAddToCartClick(view: View) {
        // Either creates the cart first or updates the existing one; the block runs only after the
        // server confirms the update.
        loadCartThen {
            NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
            activity?.onBackPressed()
        }
    }

    private fun onCheckOutClick(view: View) {
        showSuccessSnackBar = false
        loadCartThen {
            NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
            activity?.onBackPressed()
            // The cart screen is opened after going back, so it replaces this screen rather than
            // stacking on top of it.
            goToCartScreen()
        }
    }

    private fun incrementQuantity(view: View) {
        quantity++
        refreshQuantityViews()
    }

    private fun decrementQuantity(view: View) {
        // Same lower bound that refreshQuantityViews shows by disabling the minus button at 1.
        if (quantity > 1) {
            quantity--
        }
        refreshQuantityViews()
    }

    private fun goToCartScreen() {
        screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
    }

    private fun loadCartThen(onSuccess: () -> Unit) {
        this.onSuccess = onSuccess
        // A null cart means none is known yet; the empty-cart result later calls sendCartUpdate
        // with the new cart.
        val cart = flowbirdRepository.accountRepository.currentCart
        if (cart == null) {
            requestEmptyCart()
        } else {
            sendCartUpdate(cart)
        }
    }

    private fun sendCartUpdate(cart: Cart) {
        // Without a product no request is made, so the callback stored by loadCartThen never
        // fires.
        productOrder?.let { product ->
            val entry = ProductOrderModel(product.reference, quantity.toString())
            // The cart decides the action from the product reference; a null reference is passed
            // as an empty string.
            val action = cart.getUpdateAction(product.reference.orEmpty())
            updateCartViewModel.updateCartArticles(cart.id, entry, action)
        }
    }

    private fun requestEmptyCart() {
        updateCartViewModel.createEmptyCartList()
    }

    private fun updateCartIcon() {
        // Returns early when the toolbar menu has not been inflated yet, since onNotification can
        // arrive before that.
        val menuItem = requireOrderBinding().toolbar.root.menu?.findItem(R.id.action_cart) ?: return
        val icon = menuItem.actionView?.findViewById<ImageView>(R.id.toolbar_cart_icon)
        val iconNumber = menuItem.actionView?.findViewById<ImageView>(R.id.cart_number)
        // A missing cart or article list counts as 0. For example, 3 articles enable the icon at
        // full opacity and show the number, while 0 dims it to half and hides the number.
        val size = flowbirdRepository.accountRepository.currentCart?.articles?.size ?: 0
        if (size == 0) {
            menuItem.actionView?.isEnabled = false
            icon?.alpha = 0.5f
            iconNumber?.visibility = View.GONE
        } else {
            menuItem.actionView?.isEnabled = true
            icon?.alpha = 1f
            iconNumber?.visibility = View.VISIBLE
        }
    }

    private fun showDescriptionPopup() {
        val activity = activity ?: return

        val popup = Popup(activity, uiParams)
        popup.setMessage(productOrder?.description)
        popup.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { di, which -> onDialogOk(di, which) })
        popup.show()
    }

    private fun initViews() {
        // With no product the whole screen stays unbound, including the buttons.
        val orderModel = productOrder ?: return
        val binding = requireOrderBinding()

        binding.nameDetailField.setText(orderModel.name)
        // The info icon is shown and clickable only when there is a description for the popup to
        // display.
        if (orderModel.description.isNotNullOrBlank()) {
            binding.nameDetailField.rightImageView.setOnClickListener {
                onInfoClick(it)
            }
            binding.nameDetailField.rightImageView.visibility = View.VISIBLE
        } else {
            binding.nameDetailField.rightImageView.visibility = View.GONE
        }

        binding.priceDetailField.setActionInclude(R.layout.patch_cart_item_volume_input)

        binding.priceDetailField.findViewById<TextView>(R.id.tv_action)?.let { label ->
            label.applyTextColor(uiParams.black100)
            // Builds the unit price label as the formatted amount, then a space, then the
            // translated per-month text.
            label.text = "${orderModel.formattedAmount()} ${getTranslatedString(R.string.per_month)}"
        }
        // Called before the listeners are attached so the count, total and minus button state
        // match the initial quantity of 1.
        refreshQuantityViews()

        binding.fabAddAction.setOnClickListener { view ->
            incrementQuantity(view)
        }
        binding.fabMinusAction.setOnClickListener { view ->
            decrementQuantity(view)
        }
        binding.addToCardButton.setOnClickListener { view ->
            onAddToCartClick(view)
        }
        binding.checkOutButton.setOnClickListener { view ->
            onCheckOutClick(view)
        }
    }

    private fun refreshQuantityViews() {
        val model = productOrder ?: return
        val binding = requireOrderBinding()

        binding.tvNumberOfProduct.text = quantity.toString()
        // The total comes from the model's formatter given the quantity, so it updates on every
        // plus or minus tap.
        binding.tvTotalPrice.text = model.formattedAmount(quantity)

        val minusButton = binding.fabMinusAction
        // Disabling and dimming the minus button at 1 mirrors the guard in decrementQuantity.
        if (quantity > 1) {
            minusButton.isEnabled = true
            minusButton.alpha = 1f
        } else {
            minusButton.alpha = 0.5f
            minusButton.isEnabled = false
        }
    }

    /**
     * The cast holds because initViewBinding always inflates SelectOrderVolumeFragmentBinding.
     */
    private fun requireOrderBinding(): SelectOrderVolumeFragmentBinding =
        binding as SelectOrderVolumeFragmentBinding

    companion object {
        private fun onDialogOk(di: DialogInterface, a: Int) {
        }
    }
}
