/*
 * Shows the current shopping cart as a list of product rows with a trailing total row. It lets the
 * user change quantities, delete selected rows, pick a shipping address and check out. The list,
 * address section and checkout label are first drawn from accountRepository.currentCart in
 * onViewCreated. User actions then go to EditCartListViewModel, and its four LiveData results
 * return through the handle*Result methods, which write the new cart back to the repository and
 * redraw the screen. Checkout is a two-step chain: a successful createOrderCart result triggers
 * confirmOrderCart, and confirmation success clears the cart. Deletion runs in a support
 * ActionMode: a non-null actionContextMode means selection mode, and the adapter's deleteSet
 * collects the rows to remove.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.provider.FontsContractCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.confirm_initializers.OrderCartConfirmationInit
import group.flowbird.mpp.databinding.AccountProductOrderCartFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.ProductOrderListFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountProductOrderCartFragmentSetter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The screen-name resource id is a constructor parameter with a default, so the fragment can be
 * created with no arguments; adapter items are ProductOrderModel rows whose last entry is a blank
 * placeholder drawn as the cart total.
 */
class AccountProductOrderCartFragment(
    override val trackScreenNameResId: Int? = R.string.account_product_order_cart_screen
) : AbstractRecyclerViewFragment<ProductOrderModel>() {

    /**
     * Built from the base class's viewModelFactory and scoped to this fragment; its four result
     * LiveData are observed in observeCartResults.
     */
    private val viewModel: EditCartListViewModel by viewModels { viewModelFactory }
    /**
     * Created in onViewCreated and disposed in onDestroyView, so shipping-address events stop
     * reaching the bindings once the view is gone.
     */
    private var shippingAddressSubscription: Disposable? = null
    /**
     * The address last bound to the address section or chosen on the shipping-address screen; it
     * is handed to that screen, reused when the cart is redrawn after a deletion and sent with
     * createOrderCart, and may be null when the customer has no address.
     */
    private var selectedAddress: AddressModel? = null

    /**
     * Casts the base class binding, which is created by initViewBinding below, so it is only
     * usable while the view exists.
     */
    private val cartBinding: AccountProductOrderCartFragmentBinding
        get() = binding as AccountProductOrderCartFragmentBinding

    override fun getHeaderStringResId(): Int = R.string.product_order_cart_header

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractRecyclerViewFragment<ProductOrderModel>.ViewHolder {
        // The view type comes from getItemViewType: the total-amount type gets the read-only total
        // row, every other type the editable product row wired to quantityChangeAction.
        return when (viewType) {
            R.layout.view_holder_total_amount -> {
                val view = inflateItemView(parent, R.layout.product_order_cart_total_amount_item_view)
                TotalAmountViewHolder(view)
            }
            else -> {
                val view = inflateItemView(parent, R.layout.product_order_cart_item_view)
                ProductOrderCartViewHolder(view, quantityChangeAction)
            }
        }
    }

    /**
     * Null means rows react to no tap as a whole; quantity buttons and selection checkboxes are
     * handled inside ProductOrderCartViewHolder.
     */
    override fun getOnClickAction(): ((Int) -> Unit)? {
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the total row, matching the placeholder appended last in
        // updateCartItems; with 3 articles the adapter holds 4 items and position 3 is the total,
        // while 0 simply marks a product row.
        return when (position) {
            adapter.items.size - 1 -> R.layout.view_holder_total_amount
            else -> 0
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return AccountProductOrderCartFragmentBinding.inflate(inflater, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves this screen with no options-menu items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar and theme parameters are applied before any content is drawn; the cart is then
        // read once from the repository and the same value feeds the list, address section and
        // button.
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(cartBinding.toolbar.root)
        AccountProductOrderCartFragmentSetter().setParams(binding, uiParams)

        val currentCart = flowbirdRepository.accountRepository.currentCart
        updateCartItems(currentCart?.articles)
        // No chosen address yet, so updateAddressSection falls back to the customer's stored
        // delivery or main address.
        updateAddressSection(currentCart?.articles, null)
        updateCheckoutButton(currentCart)
        cartBinding.removeTextView.setOnClickListener(::onRemoveClick)
        cartBinding.addressLayout.root.setOnClickListener(::onAddressClick)
        cartBinding.floatingBottomButton.root.setOnClickListener(::onCheckoutClick)

        // Each emission redraws the address section against currentCart as captured here at view
        // creation; results are delivered on the main thread because the handler touches views,
        // and stream errors go through the common API error handling.
        shippingAddressSubscription = flowbirdRepository.accountRepository.currentOrderCartShippingAddress
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { addressModel ->
                    onShippingAddressChanged(currentCart, addressModel)
                },
                { throwable ->
                    handleShippingAddressError(throwable)
                }
            )

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
        // re-attaches on the next onViewCreated.
        observeCartResults()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // When the order-cart history changes, this screen is popped and the product order list
        // opened in its place.
        if (id == NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED) {
            activity?.supportFragmentManager?.popBackStack()
            screenManager?.goToFragment(
                ProductOrderListFragment::class.java.canonicalName,
                null,
                false
            )
        }
    }

    override fun onDestroyView() {
        // Disposed before super so no emission can touch the binding while the view is torn down.
        shippingAddressSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Finishing the action mode triggers onDestroyActionMode, which returns the list to normal
        // mode.
        actionContextMode?.finish()
    }

    private fun observeCartResults() {
        viewModel.updateCartResult.observe(viewLifecycleOwner) { result -> handleUpdateCartResult(result) }
        viewModel.createOrderCartResult.observe(viewLifecycleOwner) { result -> handleCreateOrderCartResult(result) }
        viewModel.confirmOrderCartResult.observe(viewLifecycleOwner) { result -> handleConfirmOrderResult(result) }
        viewModel.deleteCartResult.observe(viewLifecycleOwner) { result -> handleDeleteCartResult(result) }
    }

    private fun updateCartItems(items: List<ProductOrderModel>?) {
        // A null list leaves the adapter unchanged; otherwise it is rebuilt and a blank
        // ProductOrderModel is appended as the total-row placeholder, so an empty list still shows
        // the total row.
        if (items != null) {
            adapter.clear()
            adapter.setItems(items)
            adapter.addItem(ProductOrderModel(""))
        }
    }

    /**
     * Updates the shipping address section.
     *
     * - Called when [currentOrderCartShippingAddress] fires.
     * - Called when the cart is shown or refreshed after a deletion.
     *
     * The section is shown only when at least one physical product is present:
     *  - If an [AddressModel] is provided, it is bound directly.
     *  - Otherwise the person's or organization's address fields are used as fallback.
     */
    private fun updateAddressSection(items: List<ProductOrderModel>?, addressModel: AddressModel?) {
        // Null items give a null result, and the == true checks treat that like false, hiding the
        // section.
        val containsPhysical = items?.any { it.productOrderCategory == ProductOrderModel.ProductOrderCategory.PHYSICAL }
        cartBinding.addressLayout.root.isVisible = containsPhysical == true

        if (containsPhysical == true) {
            // Without a current customer the section stays visible with whatever text it already
            // held.
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return

            // A chosen address takes priority over everything stored on the customer.
            if (addressModel != null) {
                bindAddressModel(addressModel)
            } else {
                // Business customers use organization addresses, all others person addresses; the
                // delivery address is used only when its country is non-empty, so a person whose
                // deliverAddress has country "" is shown with the main address.
                if (currentCustomer.category == CustomerCategory.BUSINESS) {
                    val deliverAddress = currentCustomer.organization?.getDeliverAddress()
                    if (deliverAddress?.addressCountry.isNullOrEmpty()) {
                        bindOrganizationAddress(currentCustomer)
                    } else {
                        bindOrganizationDeliveryAddress(currentCustomer)
                    }
                } else {
                    val deliverAddress = currentCustomer.person?.deliverAddress
                    if (deliverAddress?.addressCountry.isNullOrEmpty()) {
                        bindPersonAddress(currentCustomer)
                    } else {
                        bindPersonDeliveryAddress(currentCustomer)
                    }
                }
            }
        }
    }

    /**
     * Binds the person's main address to the address section.
     * Used as a fallback when no delivery address is known.
     */
    private fun bindPersonAddress(customer: CustomerModel?) {
        // Shows whichever street parts are present and builds the city line from postal code,
        // locality and the country's display name in the default locale, e.g. "75001", "Paris",
        // "FR" gives "75001 Paris, France" in English; without a country the unknown-address text
        // is shown.
        val addressLayout = cartBinding.addressLayout
        val address = customer?.person?.address
        if (address != null) {
            if (!address.addressCountry.isNullOrEmpty()) {
                val streetName = address.streetName
                val streetNumber = address.streetNumber

                val streetText = when {
                    !streetName.isNullOrBlank() && !streetNumber.isNullOrBlank() ->
                        formatStreetLine(address.streetName, address.streetNumber)
                    !streetName.isNullOrBlank() -> streetName
                    !streetNumber.isNullOrBlank() -> streetNumber
                    else -> ""
                }
                addressLayout.addressItemTextView.text = streetText
                val postalCode = address.postalCode
                val city = address.addressLocality
                val cityText = when {
                    !postalCode.isNullOrBlank() && !city.isNullOrBlank() ->
                        formatCityLine(postalCode, city, address.addressCountry.toString())
                    !postalCode.isNullOrBlank() -> "$postalCode, ${Locale("", address.addressCountry.toString()).displayCountry ?: ""}"
                    !city.isNullOrBlank() -> "$city, ${Locale("", address.addressCountry.toString()).displayCountry ?: ""}"
                    else -> Locale("", address.addressCountry.toString()).displayCountry ?: ""
                }
                addressLayout.addressItemSubTextView.text = cityText
                addressLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                addressLayout.addressItemTextView.text = getTranslatedString(R.string.unknow_address_text_view)
                addressLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
        // Assigned whether or not anything was bound, so it becomes null when the person has no
        // main address.
        selectedAddress = address
    }

    /**
     * Binds the organization's main address to the address section.
     * Used as a fallback when no delivery address is known.
     */
    private fun bindOrganizationAddress(customer: CustomerModel?) {
        val addressLayout = cartBinding.addressLayout
        val address = customer?.organization?.getAddress()
        if (address != null) {
            // Unlike the person variant, both a country and a street number are required before
            // the address is shown.
            if (!address.addressCountry.isNullOrEmpty() && !address.streetNumber.isNullOrEmpty()) {
                addressLayout.addressItemTextView.text = formatStreetLine(address.streetName, address.streetNumber)
                val countryName = Locale("", address.addressCountry.toString()).displayCountry
                addressLayout.addressItemSubTextView.text =
                    "${address.postalCode} ${address.addressLocality}, $countryName"
                addressLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                addressLayout.addressItemTextView.text = getTranslatedString(R.string.unknow_address_text_view)
                addressLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
        selectedAddress = address
    }

    /**
     * Binds the person's delivery address to the address section.
     */
    private fun bindPersonDeliveryAddress(customer: CustomerModel?) {
        val addressLayout = cartBinding.addressLayout
        val address = customer?.person?.deliverAddress
        if (address != null) {
            // Hides the whole section when the country is null, overriding the visibility set in
            // updateAddressSection; an empty but non-null country keeps it visible with the
            // add-delivery-address prompt.
            addressLayout.root.isVisible = address.addressCountry != null
            if (!address.addressCountry.isNullOrEmpty()) {
                // Missing street parts become empty strings, so an address with only number "12"
                // shows ", 12".
                val streetName = address.streetName ?: ""
                val streetNumber = address.streetNumber ?: ""
                addressLayout.addressItemTextView.text = formatStreetLine(streetName, streetNumber)
                val countryName = Locale("", address.addressCountry.toString()).displayCountry
                addressLayout.addressItemSubTextView.text =
                    "${address.postalCode} ${address.addressLocality}, $countryName"
                addressLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                addressLayout.addressItemTextView.text = getTranslatedString(R.string.order_cart_confirm_deliver_information_add_button)
                addressLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
        // Converted to AddressModel so later redraws and checkout use the same type as an address
        // chosen on the shipping-address screen.
        selectedAddress = address?.convertToAddressModel()
    }

    /**
     * Binds the organization's delivery address to the address section.
     */
    private fun bindOrganizationDeliveryAddress(customer: CustomerModel?) {
        val addressLayout = cartBinding.addressLayout
        val address = customer?.organization?.getDeliverAddress()
        if (address != null) {
            // Same visibility rule as the person delivery address: a null country hides the whole
            // section.
            addressLayout.root.isVisible = address.addressCountry != null
            if (address != null && !address.addressCountry.isNullOrEmpty()) {
                addressLayout.addressItemTextView.text = formatStreetLine(address.streetName, address.streetNumber)
                // The non-null assertion is covered by the isNullOrEmpty check two lines above.
                addressLayout.addressItemSubTextView.text = formatCityLine(
                    address.postalCode, address.addressLocality, address.addressCountry!!
                )
                addressLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                addressLayout.addressItemTextView.text = getTranslatedString(R.string.order_cart_confirm_deliver_information_add_button)
                addressLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
        selectedAddress = address?.convertToAddressModel()
    }

    /**
     * Formats a street line as "streetName, streetNumber".
     */
    private fun formatStreetLine(streetName: String?, streetNumber: String?): String {
        // Joins both parts unconditionally; callers decide beforehand which parts are worth
        // showing.
        return "$streetName, $streetNumber"
    }

    /**
     * Formats a city line as "postalCode city, countryDisplayName".
     * Blank parts are omitted.
     */
    private fun formatCityLine(postalCode: String?, city: String?, countryCode: String): String {
        // With postal code "75001", a blank city and country "FR" this gives "75001, France" in
        // English; with both blank it is just the country name.
        val countryName = Locale("", countryCode).displayCountry ?: ""
        val postalAndCity = when {
            !postalCode.isNullOrBlank() && !city.isNullOrBlank() -> "$postalCode $city"
            !postalCode.isNullOrBlank() -> postalCode
            !city.isNullOrBlank() -> city
            else -> ""
        }
        return if (postalAndCity.isNotBlank()) "$postalAndCity, $countryName" else countryName
    }

    /**
     * Binds an [AddressModel] directly to the address section.
     * Used when a shipping address has already been chosen.
     */
    private fun bindAddressModel(addressModel: AddressModel) {
        // Uses the same rule as the organization main address, a country and a street number;
        // selectedAddress is not changed here because callers set it themselves.
        val addressLayout = cartBinding.addressLayout
        if (!addressModel.addressCountry.isNullOrEmpty() && !addressModel.streetNumber.isNullOrEmpty()) {
            addressLayout.addressItemTextView.text = "${addressModel.streetName}, ${addressModel.streetNumber}"
            val countryName = Locale("", addressModel.addressCountry.toString()).displayCountry ?: ""
            addressLayout.addressItemSubTextView.text =
                "${addressModel.postalCode} ${addressModel.addressLocality}, $countryName"
            addressLayout.addressItemSubTextView.visibility = View.VISIBLE
        } else {
            addressLayout.addressItemTextView.text = getTranslatedString(R.string.unknow_address_text_view)
            addressLayout.addressItemSubTextView.visibility = View.GONE
        }
    }

    private fun updateCheckoutButton(cart: Cart?) {
        // Recomputed after every cart change so the label carries the current total in
        // parentheses.
        cartBinding.floatingBottomButton.root.text = "${getTranslatedString(R.string.product_order_cart_floating_bottom_button)} (${cart?.formattedTotalAmount()})"
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the returned row itself.
     */
    private fun inflateItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /**
     * Invoked by a row's debounced timer with its adapter position and the new quantity; the model
     * at that position is looked up and sent as an update.
     */
    private val quantityChangeAction: (Int, Int) -> Unit = { position, quantity ->
        val productOrder = adapter.getItemByIndex(position)
        productOrder?.let { updateArticleQuantity(it, quantity) }
    }

    private fun handleUpdateCartResult(result: HttpResult<*>) {
        // Success replaces the repository cart and redraws the list and button but not the address
        // section; the dialog shown by updateArticleQuantity is hidden on every outcome.
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as? Cart)?.let { cart ->
                    flowbirdRepository.accountRepository.currentCart = cart
                    updateCartItems(cart.articles)
                    updateCheckoutButton(cart)
                }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
        hideProgressDialog()
    }

    private fun handleCreateOrderCartResult(result: HttpResult<*>) {
        // On success the progress dialog is deliberately left up through confirmOrderCart and
        // hidden in handleConfirmOrderResult; only an error hides it here.
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as? OrderConfirmationJson)?.let { cartConfirmation ->
                    confirmOrderCart(cartConfirmation)
                }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
                hideProgressDialog()
            }
        }
    }

    private fun handleConfirmOrderResult(result: HttpResult<*>) {
        // A confirmed order empties the repository cart, tells cart-list listeners, and shows the
        // confirmation built from the response.
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as? OrderConfirmationJson)?.let { cartConfirmation ->
                    flowbirdRepository.accountRepository.currentCart = null
                    NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
                    showOrderConfirmation(cartConfirmation)
                }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
        hideProgressDialog()
    }

    private fun handleDeleteCartResult(result: HttpResult<*>) {
        // If the remaining cart has no articles, listeners are told and the screen is left;
        // otherwise it is redrawn keeping selectedAddress, so a chosen address is not replaced by
        // the customer's stored one.
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as? Cart)?.let { cart ->
                    flowbirdRepository.accountRepository.currentCart = cart
                    if (cart.articles.isNullOrEmpty()) {
                        NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
                        activity?.onBackPressed()
                    } else {
                        updateCartItems(cart.articles)
                        updateAddressSection(cart.articles, selectedAddress)
                        updateCheckoutButton(cart)
                    }
                }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
        // Ending the action mode after any outcome returns the list to normal mode and clears the
        // selection UI.
        actionContextMode?.finish()
        hideProgressDialog()
    }

    private fun onRemoveClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Passing false enters selection mode, here only when the adapter holds items.
        if (adapter.items.isNotEmpty()) {
            setSelectionMode(false)
        }
    }

    private fun onAddressClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Passes the current selectedAddress to the shipping-address screen; the subscription made
        // in onViewCreated redraws this section when the repository's shipping-address stream
        // emits.
        screenManager?.goToFragment(
            ProductOrderCartShippingAddressFragment::class.java.canonicalName,
            Bundle().apply {
                putParcelable("order_cart_confirmation_address", selectedAddress)
            },
            false
        )
    }

    private fun onCheckoutClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // The tracked event name is the cart screen name followed by the screen suffix string.
        trackEvent(
            "${getString(R.string.account_product_order_cart_screen)}${getString(R.string.screen_suffix)}",
            null
        )
        createOrderCart()
    }

    private fun onShippingAddressChanged(cart: Cart?, addressModel: AddressModel?) {
        // Stored first so a later deletion redraw and checkout use the newly chosen address.
        selectedAddress = addressModel
        updateAddressSection(cart?.articles, addressModel)
    }

    private fun handleShippingAddressError(throwable: Throwable) {
        onUnSuccessResponse(ParkeonApiError(throwable))
    }

    private fun showOrderConfirmation(cartConfirmation: OrderConfirmationJson) {
        // The confirmation is shown only when hosted by MainActivity; the cart has already been
        // cleared by the caller either way.
        val activity = activity as? MainActivity ?: return
        OrderCartConfirmationInit().show(activity, cartConfirmation, null)
    }

    private fun confirmOrderCart(cartConfirmation: OrderConfirmationJson) {
        // Uses the first payment method's billing account, or an empty string when the response
        // lists none.
        val billingAccountId = cartConfirmation.shoppingResponse?.paymentMethods?.firstOrNull()?.billingAccountId.orEmpty()
        viewModel.confirmOrderCart(cartConfirmation.shortId, billingAccountId)
    }

    private fun deleteCartArticles(itemList: Set<ProductOrderModel>) {
        // The dialog is hidden in handleDeleteCartResult once the view model reports back.
        displayProgressDialog()
        flowbirdRepository.accountRepository.currentCart?.let {
            viewModel.deleteCartArticles(it, itemList)
        }
    }

    private fun createOrderCart() {
        // Returns quietly, before showing any dialog, when there is no cart or no customer.
        val currentCart = flowbirdRepository.accountRepository.currentCart ?: return
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return

        displayProgressDialog()

        // With login "abc" and cart id "42" this gives "abc/cart/v1/42"; the save-address flag is
        // null when no address is selected.
        val cartUrl = currentCustomer.login + "/cart/v1/" + currentCart.id
        viewModel.createOrderCart(cartUrl, selectedAddress, selectedAddress?.isSaveAddressForOrders)
    }

    private fun setSelectionMode(isNormalMode: Boolean) {
        // True only clears the field because the action mode is already ending; false starts the
        // action mode, recolors the top bar and logo and sets the count title.
        if (isNormalMode) {
            actionContextMode = null
        } else {
            actionContextMode = (activity as MainActivity).startSupportActionMode(actionModeCallback)
            activity?.findViewById<View>(R.id.topLayout)?.setBackgroundColor(uiParams.secondary100)
            (activity?.findViewById<View>(R.id.smallLogoImageView) as? AppCompatImageView)?.setImageDrawable(
                context?.let {
                    AppCompatResources.getDrawable(
                        it, R.drawable.ic_logo_in_my_account_page_mpp
                    )
                }
            )
            setActionModeTitle()
        }

        // Both directions switch the adapter's mode and toggle the remove link and
        // shipping-address area, so selection hides them and normal mode shows them again.
        adapter.isNormalMode = isNormalMode
        cartBinding.removeTextView.isVisible = isNormalMode
        cartBinding.shippingAddressLayout.isVisible = isNormalMode
    }

    private fun setActionModeTitle() {
        val mode = actionContextMode ?: return
        // The title is the label plus the number of selected rows, e.g. two checked rows give
        // "<label> 2"; it is rebuilt on every checkbox toggle.
        mode.title = getTranslatedString(R.string.book_again_dialog_checkbox) + " " + adapter.deleteSet.size
        val fontFamily = uiParams.fontFamily
        // For a non-default font the typeface is fetched asynchronously, and the callback then
        // rewrites the title as a span covering its whole text.
        if (fontFamily != "systemDefault") {
            val fontRequest = object : FontsContractCompat.FontRequestCallback() {
                override fun onTypefaceRetrieved(typeface: Typeface?) {
                    val spannable = SpannableString(mode.title)
                    typeface?.let {
                        val span = WhitebrandingTypefaceSpan(fontFamily, it)
                        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    mode.title = spannable
                }
            }
            fontManager.getFont(fontFamily, fontStyle = null, callback = fontRequest)
        }
    }

    // The selection action mode while rows are being picked for deletion; null in normal mode.
    private var actionContextMode: ActionMode? = null

    /**
     * Prepare returns false because the menu never changes after creation; the remove item asks
     * for confirmation only when rows are selected, and any end of the mode restores normal mode.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.popup_remove, menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.remove -> {
                    if (adapter.deleteSet.isNotEmpty()) {
                        showDeleteConfirmation()
                    }
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            setSelectionMode(true)
        }
    }

    private fun showDeleteConfirmation() {
        val context = context ?: return

        // The dialog uses the error color, and its positive button runs onDeleteConfirmed.
        val popup = Popup(
            context,
            R.style.CustomTheme_AlertDialog,
            uiParams.error100,
            uiParams.black50,
            0,
            R.string.book_again_dialog_title
        )
        popup.setMessage(R.string.delete_element_book_again_confirmation_message)
        popup.setPositiveButton(R.string.delete_element_book_again_confirmation_button, ::onDeleteConfirmed)
        popup.setNegativeButton(R.string.cancel_button_text)
        popup.show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialog.dismiss()
        // A copy of deleteSet is sent, so later changes to the adapter's set do not alter the
        // request.
        deleteCartArticles(adapter.deleteSet.toMutableSet())
    }

    private fun updateArticleQuantity(productOrder: ProductOrderModel, newQuantity: Int) {
        val currentCart = flowbirdRepository.accountRepository.currentCart ?: return
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // Both a cart and a customer with a login are needed; otherwise nothing is sent and no
        // dialog is shown.
        if (currentCustomer == null || currentCustomer.login == null) return

        displayProgressDialog()

        // The update carries only the article reference and the new quantity as text; the cart
        // chooses the update action by reference, with a null reference passed as an empty string.
        val updatedProductOrder = ProductOrderModel(
            productOrder.reference,
            newQuantity.toString()
        )
        viewModel.updateCartArticles(
            currentCart.id,
            updatedProductOrder,
            currentCart.getUpdateAction(productOrder.reference ?: "")
        )
    }

    /**
     * Each row owns its own debounce handler, so quick taps on one row never cancel another row's
     * pending update.
     */
    private inner class ProductOrderCartViewHolder(
        view: View,
        private val quantityChangeAction: (Int, Int) -> Unit
    ) : AbstractRecyclerViewFragment<ProductOrderModel>.ViewHolder(view) {

        private val nameTextView: TextView = itemView.findViewById(R.id.tvName)
        private val quantityTextView: TextView = itemView.findViewById(R.id.tvQuantity)
        private val amountTextView: TextView = itemView.findViewById(R.id.tvAmount)
        private val subTotalTextView: TextView = itemView.findViewById(R.id.tvSubtotal)
        private val minusButton: ImageView = itemView.findViewById(R.id.btnMinus)
        private val plusButton: ImageView = itemView.findViewById(R.id.btnPlus)
        private val selectionCheckBox: CheckBox = itemView.findViewById(R.id.checkBoxProductOrderSelector)
        private var pendingUpdateHandler: Handler? = null

        init {
            nameTextView.applyTextColor(uiParams.black100)
            quantityTextView.applyTextColor(uiParams.black100)
            subTotalTextView.applyTextColor(uiParams.black100)
            amountTextView.applyTextColor(uiParams.accent100)
            selectionCheckBox.applyColorOnCheckBox(uiParams.primary100, uiParams.black50, 0)
        }

        private fun setButtonEnabled(button: ImageView, enabled: Boolean) {
            // 255 is fully opaque and 77 is about 30 percent, so a disabled button looks faded and
            // also ignores taps.
            button.imageAlpha = if (enabled) 255 else 77
            button.isClickable = enabled
        }

        private fun decrementedValue(currentValue: Int, minusButton: ImageView): Int {
            // Never returns below 1, and disables the minus button on reaching 1: 3 gives 2 with
            // the button still enabled, 2 gives 1 and disables it, and 0 also gives 1.
            var newValue = currentValue - 1
            if (currentValue <= 1 || newValue <= 1) {
                newValue = 1
                setButtonEnabled(minusButton, false)
            }
            return newValue
        }

        private fun incrementedValue(currentValue: Int): Int {
            return currentValue + 1
        }

        // Debounces quantity changes so that only the last value within one second is sent.
        private fun scheduleQuantityChange(position: Int, newValue: Int) {
            // Removing the old handler's callbacks is what drops the earlier pending value; each
            // new value then gets a fresh main-thread handler.
            pendingUpdateHandler?.removeCallbacksAndMessages(null)
            pendingUpdateHandler = null

            pendingUpdateHandler = Handler(Looper.getMainLooper())
            pendingUpdateHandler?.postDelayed({
                quantityChangeAction(position, newValue)
            }, 1000)
        }

        private fun bindQuantityButtons(position: Int, productOrder: ProductOrderModel) {
            // Without a context the buttons keep whatever drawables and listeners they had.
            val context = this@AccountProductOrderCartFragment.context ?: return

            minusButton.setImageDrawable(
                UiParamsSetter.getStateDrawable(context, R.drawable.ic_minus, uiParams.textActionColor)
            )
            // A missing or unparseable quantity counts as 0, which leaves the minus button
            // disabled.
            val quantity = (productOrder.quantity?.toIntOrNull() ?: 0)

            val isMoreThanOne = quantity > 1
            setButtonEnabled(minusButton, isMoreThanOne)
            // The minus listener is only attached above 1; setOnClickListener would otherwise make
            // the disabled button clickable again.
            if(isMoreThanOne) {
                minusButton.setOnClickListener {
                    decreaseQuantity(minusButton, position, productOrder)
                }
            }

            plusButton.setImageDrawable(
                UiParamsSetter.getStateDrawable(context, R.drawable.ic_plus, uiParams.textActionColor)
            )
            plusButton.setOnClickListener {
                increaseQuantity(position, productOrder)
            }
        }

        private fun decreaseQuantity(minusButton: ImageView, position: Int, productOrder: ProductOrderModel) {
            // Reads the value shown rather than the model, so several taps before the debounced
            // send build on each other; the line amount updates at once and the plus button is
            // re-enabled.
            val oldValue = quantityTextView.text.toString().toIntOrNull() ?: 0
            val newValue = decrementedValue(oldValue, minusButton)

            quantityTextView.text = "$newValue"
            amountTextView.text = productOrder.formattedAmount(newValue)
            setButtonEnabled(plusButton, true)
            scheduleQuantityChange(position, newValue)
        }

        private fun increaseQuantity(position: Int, productOrder: ProductOrderModel) {
            // There is no upper limit; only the last value within the debounce window reaches the
            // view model.
            val oldValue = quantityTextView.text.toString().toIntOrNull() ?: 0
            val newValue = incrementedValue(oldValue)

            quantityTextView.text = "$newValue"
            amountTextView.text = productOrder.formattedAmount(newValue)
            scheduleQuantityChange(position, newValue)
        }

        override fun updateUI(position: Int) {
            // Each bind redraws name, quantity and amount from the model, which also discards
            // unsent local edits on a row that is rebound.
            val productOrder = adapter.getItemByIndex(position)
            productOrder?.let {
                nameTextView.text = it.name
                quantityTextView.text = it.quantity
                amountTextView.text = it.formattedTotalAmount()

                bindQuantityButtons(position, it)
                selectionCheckBox.isVisible = !adapter.isNormalMode
                if (!adapter.isNormalMode) {
                    // Toggling adds or removes this row's model in deleteSet and refreshes the
                    // count title.
                    selectionCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked)
                            adapter.deleteSet.add(it)
                        else
                            adapter.deleteSet.remove(it)
                        setActionModeTitle()
                    }
                    // Set after bindQuantityButtons because setOnClickListener makes a view
                    // clickable again; this keeps quantities fixed while rows are being selected.
                    minusButton.isClickable= false
                    plusButton.isClickable= false
                    // Restores the checked state from deleteSet after the listener is attached; if
                    // the state changes, the listener only re-adds or removes the same item and
                    // refreshes the title.
                    selectionCheckBox.isChecked = adapter.deleteSet.contains(it)
                }
            }
        }
    }

    /**
     * Its placeholder item carries no data; the total is read from the repository cart on each
     * bind.
     */
    private inner class TotalAmountViewHolder(
        view: View
    ) : AbstractRecyclerViewFragment<ProductOrderModel>.ViewHolder(view) {

        private val totalAmountTextView: TextView = itemView.findViewById(R.id.tvTotalAmount)

        init {
            itemView.findViewById<TextView>(R.id.tvTitle).applyTextColor(uiParams.accent100)
            totalAmountTextView.applyTextColor(uiParams.accent100)
            itemView.findViewById<TextView>(R.id.tvSubTitle).applyTextColor(uiParams.black100)
        }

        override fun updateUI(position: Int) {
            val cart = flowbirdRepository.accountRepository.currentCart
            totalAmountTextView.text = cart?.formattedTotalAmount()
        }
    }
}
