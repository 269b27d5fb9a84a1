/*
 * Runs a checkout screen for a basket of transit products: it lists them in a recycler, shows the
 * price, pays for the basket, and then leads to ticket activation or to the list of bought
 * products. The basket string from the arguments goes into the view model, and the view model's
 * LiveData drives the rows, the price text, the dialogs and the navigation. User actions call back
 * into the view model. The purchase delegate is built only when a payment provider state arrives,
 * and card results depend on it. NotificationCenter links the screen to the rest of the app: card
 * intents and basket counts are posted as notifications and handled again in onNotification.
 */
package group.flowbird.transit.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Finalization
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitCheckoutBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.customview.SwipeView
import group.flowbird.transit.customview.SwipeViewListener
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.delegate.CreditCardViewUiBehavior
import group.flowbird.transit.delegate.FlowbirdPurchaseViewBehavior
import group.flowbird.transit.delegate.PurchaseViewDelegate
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.ValidateErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.fragment.dialog.BottomSheetActivationDialog
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.dialog.TransactionConfirmationDialog
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardActivity
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.PaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import group.flowbird.transit.utils.excludeParametersByType
import group.flowbird.transit.utils.getEditableParameters
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel
import java.util.Currency
import java.util.Locale

/**
 * Fragment whose recycler items are ProductWrapper rows bound by the inner TicketToBuy holder;
 * trackScreenNameResId defaults to null.
 */
class TransitTicketBuyPassCartFragment(
    override val trackScreenNameResId : Int? = null,
) : AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Scoped to this fragment through viewModels(), so basket state lasts across view recreation
     * but not beyond the fragment.
     */
    private val viewModel by viewModels<TransitTicketBuyPassCartViewModel>()
    /**
     * Assigned only in setupPaymentBehavior. Any use before the first payment provider emission
     * throws UninitializedPropertyAccessException, including a card result reaching
     * creditCardLauncher.
     */
    private lateinit var delegator: PurchaseViewDelegate

    /**
     * The cast holds only because initViewBinding inflates TransitCheckoutBinding; changing one
     * requires changing the other.
     */
    private val checkoutBinding: TransitCheckoutBinding
        get() = super.binding as TransitCheckoutBinding

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. It is launched from onNotification with an Intent. A canceled
     * result is ignored, and so is a result when no customer login is known.
     */
    private val creditCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.e("TRANSIT", "!!!!!!!!!result ${result.data}")
            // The delegate receives the returned data together with the current login and the
            // payment methods known to the account repository.
            flowbirdRepository.accountRepository.currentCustomer?.login?.let {
                delegator.onCardCreateOrPickActivityResult(result.data, it, flowbirdRepository.accountRepository.paymentMethods)
            }
        }
    }

    /**
     * Launched for the third-party card intent that navigateToThirdPartyCard posts. Only RESULT_OK
     * is handled: a true "is_success_update_credit_card" extra continues the finalization, while a
     * false or missing extra shows a distribute error.
     */
    private val pickCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.e("TRANSIT", "!!!!!!!!!result ${result.data}")
            if(result.data?.getBooleanExtra("is_success_update_credit_card", false) == true)
                viewModel.finalizationIsDistributed()
            else
                showError(transitErrorGenerator.getError(DistributeErrorType()))
        }
    }

    /**
     * Routes the notifications this screen reacts to; each branch casts or converts obj, and every
     * other id is left to the base class.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.PICK_OR_ADD_NEW_PAYMENT_ACCOUNT -> {
                // obj must be an Intent here, or the cast throws ClassCastException.
                creditCardLauncher.launch(obj as Intent)
            }
            NotificationCenter.TRANSIT_THIRD_PARTY_CREDIT_CARD_REQUEST_CODE -> {
                // Posted by navigateToThirdPartyCard, so the card flow returns through
                // NotificationCenter to this launcher.
                pickCardLauncher.launch(obj as Intent)
            }
            NotificationCenter.ON_TRANSIT_PRODUCT_MODIFY_SUCCESS -> {
                // A modified product comes back in the same string form as the "basket" argument
                // and reloads the list.
                viewModel.setListProduct(obj.toString())
            }
            NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT -> {
                // updateBasketCount posts this id too, so the cart icon is refreshed from this
                // fragment's own broadcast. obj must print as a decimal integer, or parseInt
                // throws NumberFormatException.
                val menu = checkoutBinding.toolbar.root.menu
                updateBasketIcon(menu, Integer.parseInt(obj.toString()))
            }
        }
    }

    /**
     * Loaded once in onAttach. It stays null if the lookup fails, and then updateBasketIcon
     * returns without changing the menu.
     */
    private var basketIcon: Drawable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The resource id is used as a literal; getDrawable may return null, in which case the
        // field is left as it is.
        AppCompatResources.getDrawable(context, 2131230933)?.let { basketIcon = it }
    }

    /**
     * Inflated without attaching to the container, so the base class decides where the root goes.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitCheckoutBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the UI and registers every observer, then hands the basket to the view model. All
     * observers use viewLifecycleOwner, so they are removed when the view is destroyed and added
     * again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables the toolbar menu; updateBasketIcon later looks up its cart item.
        setHasOptionsMenu(true)

        (activity as? NoTitleActivity)?.setDefaultToolbar(checkoutBinding.toolbar.root)

        initUI()
        setupObservers()
        // A missing arguments bundle or missing "basket" key passes null to the view model.
        viewModel.setListProduct(arguments?.getString("basket"))

        // Null emissions are skipped. Each non-null state replaces the delegator with a new one
        // built for that provider.
        viewModel.paymentProviderLiveData.observe(viewLifecycleOwner) { paymentProviderState ->
            paymentProviderState?.let { setupPaymentBehavior(it) }
        }

        // The purchase button has no click listener until this LiveData emits.
        viewModel.paymentWithoutCardLiveData.observe(viewLifecycleOwner) { isChargeEnabled ->
            setupPurchaseButton(isChargeEnabled)
        }
    }

    /**
     * Texts come from translated string resources; the title, total price and purchase button take
     * colors from uiParams.
     */
    private fun initUI() {
        checkoutBinding.ticketStep.text = getTranslatedString(2131955881)

        checkoutBinding.totalPriceTitle.apply {
            text = getTranslatedString(2131955941)
            applyTextColor(uiParams.primary100)
        }
        checkoutBinding.ticketTotalPrice.apply {
            applyTextColor(uiParams.primary100)
        }
        checkoutBinding.include.btnPurchase.buttonLayout.apply {
            applyColorOnButton(uiParams.success100)
        }
    }

    /**
     * The count, remove and cart observers exist only when the basket feature is enabled, so
     * without it the remove-all controls and basket count are never updated from here.
     */
    private fun setupObservers() {
        observeGetError()
        observeProducts()
        observePrices()
        observeDistributeBasket()
        observeMaasActivation()
        observeDistributeError()
        observeFinalization()
        if (uiParams.isTransitBasketEnabled) {
            observeTicketsInCart()
            observeTicketsForRemove()
            observeCart()
        }
        observeTicketActivation()
        observeProfileValidation()
        observeGoToAllBoughtProducts()
    }

    private fun observeTicketActivation() {
        viewModel.observeShowConfirmationToActivate().observe(viewLifecycleOwner) {
            showActivationSheet(it)
        }

        viewModel.observeFinishActivationTicket().observe(viewLifecycleOwner) {
            onActivationDone(it)
        }
    }

    private fun observePrices() {
        // Both observers write ticketTotalPrice: one formats the basket total, the other a single
        // product's price. The value set last is the one shown.
        viewModel.totalPrice.observe(viewLifecycleOwner, this::onTotalPrice)
        viewModel.priceOneProduct.observe(viewLifecycleOwner, this::updateTotalPrice)
    }

    private fun observeProducts() {
        viewModel.products.observe(viewLifecycleOwner) {
            // Each Product is wrapped before it reaches the adapter, because the adapter is typed
            // on ProductWrapper.
            adapter.setItems(it.map(::ProductWrapper))
        }
    }

    private fun observeCart() {
        viewModel.observeCart.observe(viewLifecycleOwner) {
            updateRemoveAllUi(it)
        }
    }

    private fun observeTicketsInCart() {
        viewModel.ticketsInCart.observe(viewLifecycleOwner) {
            updateBasketCount(it)
        }
    }

    private fun observeTicketsForRemove() {
        viewModel.ticketsForRemove.observe(viewLifecycleOwner) {
            updateRemoveButtons(it)
        }
    }

    private fun observeDistributeBasket() {
        viewModel.distributeBasket.observe(viewLifecycleOwner) {
            onBasketDistributed(it)
        }
    }

    private fun observeMaasActivation() {
        viewModel.maasActivationIsDone.observe(viewLifecycleOwner) { isDone ->
            updateMaasFlag(isDone)
        }
    }

    private fun observeFinalization() {
        viewModel.finalizationIsNeeded.observe(viewLifecycleOwner) {
            // Passes this fragment explicitly; the helper uses it only to hide progress and to
            // reach the activity.
            navigateToThirdPartyCard(this, it)
        }
    }

    private fun observeDistributeError() {
        viewModel.distributeError.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun observeGetError() {
        // The view model emits an error type, and transitErrorGenerator turns it into displayable
        // text.
        viewModel.getError.observe(viewLifecycleOwner) {
            showError(transitErrorGenerator.getError(it))
        }
    }

    private fun observeGoToAllBoughtProducts(){
        viewModel.goToAllBoughtProductsScreenData.observe(viewLifecycleOwner) {
            onGoToAllBoughtProducts(it)
        }
    }

    /**
     * When a message is needed, proceedAfterPurchase runs only after the popup's positive button.
     * The popup has no negative button and ignores outside touches. Otherwise the next step runs
     * right away.
     */
    private fun observeProfileValidation() {
        viewModel.observeShowProfileValidationMessage().observe(viewLifecycleOwner) { isNeedToShowMessage ->
            if (isNeedToShowMessage)
                showConfirmPopup(2131955970) {
                    proceedAfterPurchase()
                }
            else proceedAfterPurchase()
        }
    }

    /**
     * Builds the purchase behavior for the provider state, wraps it with a card UI behavior in a
     * PurchaseViewDelegate, and fills the card view. The delegate's callback shows progress and
     * distributes the basket with the chosen card's uid. The uid is null when the callback gets
     * null.
     */
    private fun setupPaymentBehavior(paymentProviderState: PaymentProviderState) {
        val purchaseViewBehavior = when (paymentProviderState) {
            is ThirdPartyPaymentProviderState -> ThirdPartyPurchaseViewBehavior(
                paymentProviderState.operatorId,
                paymentProviderState.thirdPartAdapterId
            ).also {
                // The third-party behavior gets its dependencies from the root component; if that
                // component is null, no injection happens.
                ApplicationParkeon.rootComponent?.inject(it)
            }
            is FlowbirdPaymentProviderState -> FlowbirdPurchaseViewBehavior(
                this,
                paymentProviderState.paymentSystem,
                uiParams,
                flowbirdRepository.accountRepository.currentCustomer?.customerShortId
            )
            else -> {
                // Any other state subtype gets the same behavior as the non-third-party branch,
                // but with an empty payment system string.
                FlowbirdPurchaseViewBehavior(
                    this,
                    "",
                    uiParams,
                    flowbirdRepository.accountRepository.currentCustomer?.customerShortId
                )
            }
        }
        val creditCardUIBehavior = CreditCardViewUiBehavior()
        val lifecycle = lifecycle
        delegator =
            PurchaseViewDelegate(this, purchaseViewBehavior, creditCardUIBehavior, lifecycle) {
                displayProgressDialog()
                viewModel.distributeBasket(it?.uid)
            }
        // Called right after the delegate is created, so the card view matches the new provider
        // without waiting for user input.
        delegator.fetchAndUpdateCreditCardView()
    }

    /**
     * Each click shows progress and distributes the basket with no card uid. The progress is later
     * hidden by onBasketDistributed, showError or navigateToThirdPartyCard.
     */
    private fun setupPurchaseButton(isPurchaseWithoutPaymentMethodEnabled: Boolean) {
        with(checkoutBinding.include.btnPurchase.buttonLayout) {
            setOnClickListener {
                displayProgressDialog()
                viewModel.distributeBasket(null)
            }
        }
    }

    /**
     * Puts the header in cart mode. Remove-all opens the removal dialog with a null ticket, which
     * means the whole basket. Cancel rebinds every row and brings back the remove-all button.
     */
    private fun updateRemoveAllUi(isFastCart: Boolean?) {
        with(checkoutBinding) {
            ticketStep.text = this@TransitTicketBuyPassCartFragment.getTranslatedString(2131954156)
            with(removeAllTicket) {
                visibility = View.VISIBLE
                text = this@TransitTicketBuyPassCartFragment.getTranslatedString(2131955833)
                applyTextColor(uiParams.warning100)
                setOnClickListener {
                    showRemoveTicketDialog(null)
                }

            }

            with(btnCancel) {
                text = this@TransitTicketBuyPassCartFragment.getTranslatedString(2131955894)
                applyTextColor(uiParams.primary100)
                setOnClickListener {
                    // Rebinding the full range, 0 until itemCount, makes every holder run updateUI
                    // again.
                    this@TransitTicketBuyPassCartFragment.adapter.notifyItemRangeChanged(
                        0,
                        this@TransitTicketBuyPassCartFragment.adapter.itemCount
                    )
                    removeAllTicket.setVisibleView(true)
                    btnCancel.setVisibleView(false)
                }

            }
        }
    }

    /**
     * A null or non-zero count shows Cancel and hides remove-all; only an exact 0 shows
     * remove-all. For example, 2 shows Cancel, and 0 shows remove-all.
     */
    private fun updateRemoveButtons(count: Int?) {
        with(checkoutBinding) {
            if (count == null || count != 0) {
                removeAllTicket.setVisibleView(false)
                btnCancel.setVisibleView(true)
            } else {
                btnCancel.setVisibleView(false)
                removeAllTicket.setVisibleView(true)
            }
        }
    }

    /**
     * Always broadcasts the count, including null. When the basket is empty, it asks for the
     * bought-tickets screen with 1 and pops the whole back stack.
     */
    private fun updateBasketCount(count: Int?) {
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT, count)

        if (count == 0) {
            NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1)
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the app does not stay
            // on an empty checkout.
            activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Holds one basket row with a collapsed and an expanded layout. Swipe removal, editing and
     * modifying are wired here, and rows are bound by adapter position.
     */
    inner class TicketToBuy(view: View) : AbstractRecyclerViewFragment<ProductWrapper>.ViewHolder(view) {
        private val ticketImage: ImageView = view.findViewById(R.id.ticket_image)
        private val ticketLabel: MTextView = view.findViewById(R.id.product_label)
        private val ticketDescription: MTextView = view.findViewById(R.id.ticket_description)
        private val ticketPrice: MTextView = view.findViewById(R.id.ticket_price)
        private val removeIcon: View = itemView.findViewById(R.id.layoutExpandButton)
        private val editButton: AppCompatImageView = view.findViewById(R.id.ivTicketEdit)
        private val removeButton: ConstraintLayout = view.findViewById(R.id.llTicketRemoveContainer)
        private val priceTitle: TextView = view.findViewById(R.id.tvPriceTitle)
        private val priceExpanded: MTextView = view.findViewById(R.id.ticket_price_expanded)
        private val collapsedLayout: ConstraintLayout = view.findViewById(R.id.layoutTicketCollapsed)
        private val expandedLayout: LinearLayout = view.findViewById(R.id.layoutTicketViewTwo)
        private val parametersContainer: ConstraintLayout = view.findViewById(R.id.clParameterContainer)
        private val containerTitleView: ContainerTitleParameterView = view.findViewById(R.id.custom_container_title)
        private val deleteButtonView: MTextView = view.findViewById(R.id.tvTicketRemove)

        init {
            with(uiParams) {
                ticketLabel.applyTextColor(black100)
                ticketPrice.applyTextColor(primary100)
                priceTitle.applyTextColor(primary100)
                priceExpanded.applyTextColor(primary100)
                // A tap on the collapsed layout runs collapseTicket, which shows the parameters
                // container and hides the remove button.
                collapsedLayout.setOnClickListener { collapseTicket() }
                expandedLayout.run { setBackgroundColor(secondary100) }
            }

            priceTitle.text = getTranslatedString(2131955878)
            val swipeView: SwipeView = itemView.findViewById(R.id.swipeToDeleteTicket)


            // Decided once per holder. When it is false, the row cannot be swiped and has no
            // remove or swipe listeners.
            val isEnable = viewModel.dbBasketIsHere()
            swipeView.enableSwiping(isEnable)
            if (isEnable){
                removeIcon.setOnClickListener {
                    // bindingAdapterPosition is read at click time, so the product matches the
                    // row's current position.
                    showRemoveTicketDialog((adapter.getItemByIndex(bindingAdapterPosition) as ProductWrapper?)?.product)
                }
                swipeView.setOnSwipeViewListener(object : SwipeViewListener {
                    override fun onClose() {
                        // Closing and opening a swipe report to the view model, which tracks how
                        // many rows are opened for removal.
                        viewModel.ticketsIncrease(false)
                    }

                    override fun onOpen() {
                        viewModel.ticketsIncrease(true)
                    }
                })
            }
        }

        /**
         * Edit and modify actions are shown for tickets with editable fields and hidden otherwise.
         */
        override fun updateUI(position: Int) {
            // When the adapter has no item at the position, nothing is rebound, and the recycled
            // views keep the previous row's content.
            with(adapter) {
                (getItemByIndex(position) as ProductWrapper?)?.product?.let { ticket ->
                    if (ticket.hasEditableField()) {
                        showEditButton()
                        showModifyAction()
                    } else {
                        editButton.visibility = View.GONE
                        deleteButtonView.setVisibleView(false)
                    }
                    // Glide loads the image only when imageBig is set; otherwise the previous
                    // image stays in the recycled view.
                    ticket.imageBig?.let { imageBig -> Glide.with(ticketImage.context).load(imageBig).into(ticketImage) }
                    ticketLabel.text = ticket.label
                    ticketDescription.text = ticket.descriptionSmall
                    setPriceText(ticketPrice, ticket)
                }
            }
        }

        private fun collapseTicket() {
            parametersContainer.visibility = View.VISIBLE
            removeButton.visibility = View.GONE
            ticketLabel.applyTextColor(uiParams.black100)
            ticketDescription.setVisibleView(false)
        }

        /**
         * Reuses the remove text view as a modify action: it gets new text and color and a click
         * listener that opens the modify screen.
         */
        private fun showModifyAction() {
            deleteButtonView.setVisibleView(true)
            deleteButtonView.text = getTranslatedString(2131955877)
            deleteButtonView.applyTextColor(uiParams.primary100)
            deleteButtonView.setOnClickListener {
                openModifyScreen()
            }
        }

        // Opens the modify screen for the ticket at this position, then collapses it
        private fun openModifyScreen() {
            // With no screen manager, navigation is skipped but the row still collapses. The
            // bundle carries the cart flag when known, the modify flag and the product JSON.
            screenManager?.let { screenManager ->
                val bundle = Bundle()
                viewModel.observeCart.value?.let { bundle.putBoolean("cart_fast", it) }
                bundle.putBoolean("modify", true)
                val productWrapper = adapter.getItemByIndex(bindingAdapterPosition) as ProductWrapper?
                bundle.putString("product", productWrapper?.product?.jsonDataAsString)
                screenManager.goToFragment(TransitModifyFragment::class.java.canonicalName, bundle)
            }
            collapseTicket()
        }

        /**
         * The listener looks up the product at click time, because the holder can be rebound to
         * another position before the click.
         */
        private fun showEditButton() {
            editButton.visibility = View.VISIBLE
            editButton.setOnClickListener {
                with(adapter) {
                    (getItemByIndex(bindingAdapterPosition) as ProductWrapper?)?.product?.let {
                        expandTicket(it)
                    }
                }
            }
        }

        /**
         * Hides the parameters container, shows the remove button and lists the editable
         * parameters except BINARY ones, then shows the price in the expanded layout. A null
         * parameter list leaves the container's earlier content unchanged.
         */
        private fun expandTicket(ticket: Product) {
            parametersContainer.visibility = View.GONE
            removeButton.visibility = View.VISIBLE
            ticketLabel.applyTextColor(uiParams.black100)
            ticketDescription.setVisibleView(true)
            ticketDescription.applyTextColor(uiParams.black100)
            ticket.parametersListPair
                ?.getEditableParameters()
                ?.excludeParametersByType(listOf(TypeProductParameter.BINARY))
                ?.let {
                    with(containerTitleView) {
                        setFullStyle(
                            ContainerParametersStyle(
                                divider = CustomDivider.DividerStyle.ALIGN_CENTER,
                                borderDivider = ContainerTitleParameterView.BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER
                            )
                        )
                        setListPair(it)
                    }
                }
            setPriceText(priceExpanded, ticket)
        }

        /**
         * validatePrice receives both the formatted price and the raw price with its currency; the
         * shared formatting lives in that utility.
         */
        private fun setPriceText(textView: MTextView, ticket: Product) {
            textView.text =
                validatePrice(ticket.formattedPrice, context, ticket.price, ticket.currency)
        }

    }

    /**
     * No item decoration, no row click action and one view type; all row behavior is in
     * TicketToBuy.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getOnClickAction(): ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy {
        // Every row uses the same layout, inflated without attaching, as RecyclerView requires.
        return TicketToBuy(LayoutInflater.from(parent.context).inflate(2131559014, parent, false))
    }

    /**
     * A count of 0 shows the plain basket icon. Any other count layers a TextDrawable over it; for
     * example, 3 becomes LayerDrawable(basket, "3"). Without the cached icon or the cart item,
     * nothing changes.
     */
    private fun updateBasketIcon(menu: Menu, count: Int) {
        val basketIcon = basketIcon ?: return

        if (count == 0) {
            menu.findItem(R.id.action_cart)?.setIcon(basketIcon)
        } else {
            menu.findItem(R.id.action_cart)?.let {
                val icons = arrayOf<Drawable>(
                    basketIcon,
                    TextDrawable(count.toString())
                )
                it.icon = LayerDrawable(icons)
            }
        }
        Log.e("TRANSIT", "basket count cart: $count")
    }

    override fun getRecyclerBGColor(): Int = uiParams.white100

    /**
     * Hides any progress dialog first, so an error never appears under a spinner.
     */
    private fun showError(errorMessage: String) {
        hideProgressDialog()
        showTransitError(errorMessage)
    }

    /**
     * A confirmation activates the products with progress shown; onActivationDone later hides it.
     * A refusal goes straight to the bought products.
     */
    private fun showActivationSheetFor(boughtProducts: List<BoughtProduct>, playAllTickets: Int) {
        ConfirmTicketActivation.open(this@TransitTicketBuyPassCartFragment.context as AbstractActivity, uiParams) {
            if (it)
            {
                displayProgressDialog()
                viewModel.activateProducts(boughtProducts, playAllTickets)
            }
            else goToAllBoughtProducts()
        }
    }

    /**
     * Returns null when the context is gone. Otherwise the integer becomes a float and is
     * formatted in the currency of Locale.FRANCE, which is the euro.
     */
    private fun formatPrice(
        context: Context?,
        integer: Int
    ): String? = context?.let {
        ParkeonUtils.getFormattedOrFreeAmount(it, integer.toFloat(), Currency.getInstance(Locale.FRANCE))
    }

    private fun onTotalPrice(integer: Int) {
        checkoutBinding.ticketTotalPrice.text = formatPrice(context, integer)
    }

    private fun updateTotalPrice(product: Product) {
        checkoutBinding.ticketTotalPrice.text = validatePrice(product.formattedPrice, context, product.price, product.currency)
    }

    /**
     * Runs on every emission, whatever its value: the progress is hidden and the transaction
     * confirmation is shown.
     */
    private fun onBasketDistributed(isDistributed: Boolean?) {
        hideProgressDialog()
        showTransactionConfirmation()
    }

    private fun finishActivation() {
        goToAllBoughtProducts()
    }

    /**
     * Returns silently when detached. boughtProducts must not be empty, because first() throws
     * NoSuchElementException. The sheet's label comes from the first product's data block and its
     * count from the list size.
     */
    private fun showActivationSheet(boughtProducts: List<BoughtProduct>) {
        val supportFragmentManager = activity?.supportFragmentManager ?: return
        BottomSheetActivationDialog(
            this@TransitTicketBuyPassCartFragment.context as AbstractActivity,
            uiParams,
            boughtProducts.first().dataBlock?.dataBlockContent?.label,
            boughtProducts.size,
            { playAllTickets ->
                showActivationSheetFor(boughtProducts, playAllTickets)
            }, {
                finishActivation()
            }).show(
            supportFragmentManager,
            BottomSheetActivationDialog::class.java.canonicalName
        )
    }

    /**
     * A null ticket selects the remove-all message and removeAllBasket; a ticket selects the
     * single-item message and removes only that product. The dialog is skipped when there is no
     * context.
     */
    private fun showRemoveTicketDialog(ticket: Product?) {
        val context = context ?: return

        Popup(context, uiParams).also {
            it.setMessage(
                it.getTranslatedString(
                    if (ticket == null)
                        2131955855
                    else
                        2131955857
                )
            )
            it.setPositiveButton(it.getTranslatedString(2131955909)) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                ticket?.let { viewModel.removeProductFromBasket(it) } ?: viewModel.removeAllBasket()
            }
            it.setNegativeButton(2131953280)
            displayDialog(it)
        }
    }

    /**
     * confirm is only ever called with true, from the positive button. The dialog is shown before
     * outside-touch cancelling is turned off.
     */
    private fun showConfirmPopup(@StringRes message: Int, confirm: (Boolean?) -> Unit) {
        val context = context ?: return

        Popup(context, uiParams).also {
            it.setMessage(it.getTranslatedString(message))
            it.setPositiveButton(it.getTranslatedString(2131953419)) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                confirm(true)
            }
            displayDialog(it)
            it.setCanceledOnTouchOutside(false)
        }
    }

    private fun goToAllBoughtProducts() {
        viewModel.goToAllBoughtProductsScreen()
    }

    /**
     * uiParams decides whether the user is offered activation or taken straight to the bought
     * products.
     */
    private fun proceedAfterPurchase() {
        if (uiParams.isTransitActivateTicketAfterBuying)
            viewModel.showConfirmationToActivate()
        else
            goToAllBoughtProducts()
    }

    /**
     * Returns when detached. The price is the basket total if set, or else the single product's
     * price. If neither is set, no dialog appears, although the progress was already hidden.
     */
    private fun showTransactionConfirmation() {
        val supportFragmentManager = activity?.supportFragmentManager ?: return
        // The basket's total, or the price of its one product.
        val priceText = viewModel.totalPrice.value?.let { formatPrice(context, it) }
            ?: viewModel.priceOneProduct.value?.let { validatePrice(it.formattedPrice, context, it.price, it.currency) } ?: return
        // A price row with an icon and label is added to the view model's parameter list. Closing
        // the dialog through its callback calls nextStepAfterTransaction.
        viewModel.getParametersForTransactionSuccessDisplay().apply {
            add(Triple(2131231491, getTranslatedString(2131955878), priceText))
            TransactionConfirmationDialog(this@TransitTicketBuyPassCartFragment, this) {
                viewModel.nextStepAfterTransaction()
            }.show(supportFragmentManager, ConfirmationDialog::class.java.name)
        }
    }

    /**
     * Hides progress and builds the card intent from the finalization URL, match URL and optional
     * redirection data. It returns early if the fragment is detached. The intent goes through
     * NotificationCenter to pickCardLauncher.
     */
    private fun navigateToThirdPartyCard(fragment: TransitTicketBuyPassCartFragment, finalization: Finalization) {
        fragment.hideProgressDialog()
        val activity = fragment.activity ?: return
        NotificationCenter.notify(
            NotificationCenter.TRANSIT_THIRD_PARTY_CREDIT_CARD_REQUEST_CODE,
            ThirdPartyCreditCardActivity.getIntent(
                activity,
                finalization.url,
                finalization.matchUrl,
                finalization.data?.redirectionData,
                finalization.data?.redirectionVersion
            )
        )
    }

    /**
     * Forwards the emitted value to the bought-tickets screen and pops the whole back stack, as
     * updateBasketCount does when the basket becomes empty.
     */
    private fun onGoToAllBoughtProducts(integer: Int?) {
        NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, integer)
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Every result except 0 shows a validation error, including null. Navigation to the bought
     * products happens in both cases; for example, 0 only navigates, and 1 shows the error and
     * then navigates.
     */
    private fun onActivationDone(result: Int?){
        hideProgressDialog()
        if (result != 0) showError(transitErrorGenerator.getError(ValidateErrorType()))
        goToAllBoughtProducts()
    }

    /**
     * Runs on each maasActivationIsDone emission and asks the view model to set the customer flag
     * to true, using the credentialsKeeper from the base class.
     */
    private fun updateMaasFlag(isDone: Boolean){
        viewModel.updateMaasCustomerFlag(true, credentialsKeeper)
    }
}
