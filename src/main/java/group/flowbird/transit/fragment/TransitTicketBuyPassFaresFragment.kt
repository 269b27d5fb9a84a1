/*
 * Shows one transit product so the user can configure it, then sends it on when they confirm.
 * onCreate reads the arguments once and hands them to TransitTicketBuyPassFaresViewModel. From
 * then on the view follows that view model's LiveData: a loaded product fills the card and adds
 * the child parameters fragment. The child fragment's results come back through the fragment
 * result listener; they may re-price the product and they enable or disable the validate button.
 * Validating shows a progress dialog and either adds the product to the basket or checks it out.
 * The saved, checkout and error observers hide the dialog and then close the screen, open the cart
 * or show the error.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Basket
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitProfileConfigurationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.TransitTicketBuyPassFaresViewModel

/**
 * Configures one product before it is bought: the ticket card, its description and its parameters
 * (in a child TransitParametersFragment). With the basket feature the product goes to the basket,
 * otherwise straight to checkout. Arguments: "product" (JSON), "update_price" to price it first,
 * "modify" when an item of the basket is edited.
 */
open class TransitTicketBuyPassFaresFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment, so the product and its price survive configuration changes while
     * the fragment stays in its manager.
     */
    private val viewModel: TransitTicketBuyPassFaresViewModel by viewModels()

    /**
     * Name under which the parameters screens report back to this fragment.
     */
    open fun getCanonicalName(): String? = TransitTicketBuyPassFaresFragment::class.java.canonicalName

    /**
     * Casts the binding that initViewBinding inflates, so it only ever holds this layout type.
     */
    private fun requireBinding() = binding as TransitProfileConfigurationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitProfileConfigurationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate with this fragment as lifecycle owner, so results
        // from the child parameters fragment are delivered only while this fragment is at least
        // started.
        childFragmentManager.setFragmentResultListener(
            TransitParametersFragment.PARAMETERS_REQUEST_KEY, this
        ) { requestKey, result -> onParametersResult(requestKey, result) }
        arguments?.let {
            val product = Product(it.getString("product"))
            // A missing "update_price" reads as false, so the product is processed without
            // re-pricing; by the same default, a missing "modify" means the screen is not editing
            // a basket item.
            if (it.getBoolean("update_price")) viewModel.updateProductAndPrice(product)
            else viewModel.processingProduct(product)
            viewModel.setModify(it.getBoolean("modify"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(requireBinding().toolbar.root)
        with(requireBinding()) {
            titleStep.text = getTranslatedString(R.string.transit_ps_select_next)
            titleStep.applyTextColor(uiParams.black100)
            layoutTicketToBuy.ticketLabel.applyTextColor(uiParams.black100)
            descriptionTitle.applyTextColor(uiParams.black100)
            btnValidate.applyTextColor(uiParams.primary100)
            btnValidate.setOnClickListener { onValidateClicked() }
        }
        // The observers use the view lifecycle, so they detach when the view is destroyed and, as
        // with any LiveData, receive the latest value again when the view is recreated.
        viewModel.productItem.observe(viewLifecycleOwner) { onProductLoaded(it) }
        viewModel.productModify.observe(viewLifecycleOwner) { onModifyChanged(it) }
        viewModel.addProductToBasketSize.observe(viewLifecycleOwner) { onProductSaved(it) }
        viewModel.checkoutBasket.observe(viewLifecycleOwner) { onBasketLoaded(it) }
        viewModel.getError.observe(viewLifecycleOwner) { onErrorReceived(it) }
    }

    private fun onProductLoaded(product: Product) {
        hideProgressDialog()
        with(requireBinding()) {
            Glide.with(layoutTicketToBuy.ticketImage.context)
                .load(product.imageBig)
                .centerCrop()
                .into(layoutTicketToBuy.ticketImage)
            layoutTicketToBuy.ticketLabel.text = product.label
            product.descriptionBig?.let {
                description.applyLinkFeatures(uiParams, ApplicationUtils.formatHtmlString(it))
            }
        }
        // The parameters screen is added once; later products (a new price) reach it through the
        // view model's selection.
        if (childFragmentManager.findFragmentByTag(TransitParametersFragment::class.java.canonicalName) == null) {
            // The tag given here is the one looked up above; changing one without the other would
            // add another parameters fragment on each product update.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.linear_layout,
                    TransitParametersFragment.newInstance(
                        getCanonicalName(),
                        product,
                        ContainerParametersStyle(
                            divider = CustomDivider.DividerStyle.ALIGN_RIGHT,
                            borderDivider = ContainerTitleParameterView.BorderDividerStyle.FULL
                        )
                    ),
                    TransitParametersFragment::class.java.canonicalName
                ).commit()
        }
    }

    private fun onModifyChanged(isModify: Boolean) {
        requireBinding().btnValidate.text = getTranslatedString(
            if (isModify) R.string.transit_cart_modify else R.string.transit_ticket_buy_title
        )
    }

    /**
     * The edited product, with a new price when a priced parameter changed, and whether every
     * mandatory field, condition and pattern is met; the button works only when they all are.
     */
    private fun onParametersResult(requestKey: String, result: Bundle) {
        if (requestKey != TransitParametersFragment.PARAMETERS_REQUEST_KEY) return
        // When the result holds no product, the view model is left untouched and only the button
        // state below may change.
        result.getString("product")?.let {
            val product = Product(it)
            // The child flags whether the change affects the price; only then is the product
            // re-priced rather than just stored.
            if (result.getBoolean(TransitParametersFragment.UPDATE_PRICE)) viewModel.updateProductAndPrice(product)
            else viewModel.updateProduct(product)
        }
        if (result.containsKey(TransitParametersFragment.ALL_MANDATORY_PARAM)) {
            // Bundle.getBoolean gives false for a missing key, so all three flags must be present
            // and true: mandatory true and conditions true with the regex key absent gives false
            // and a disabled button. When ALL_MANDATORY_PARAM is absent, the button keeps its
            // state.
            requireBinding().btnValidate.setEnableView(
                result.getBoolean(TransitParametersFragment.ALL_MANDATORY_PARAM) &&
                    result.getBoolean(TransitParametersFragment.ALL_CONDITIONS_PARAM) &&
                    result.getBoolean(TransitParametersFragment.ALL_REGEX_MATCH)
            )
        }
    }

    /**
     * The dialog stays up until onProductSaved, onBasketLoaded, onErrorReceived or onProductLoaded
     * hides it.
     */
    private fun onValidateClicked() {
        displayProgressDialog()
        if (uiParams.isTransitBasketEnabled) viewModel.addProductToBasket() else viewModel.checkout()
    }

    /**
     * Goes to checkout even when the basket feature is on; here it is reached only through
     * bridgeCheckoutButtonClicked.
     */
    private fun onCheckoutClicked() {
        displayProgressDialog()
        viewModel.checkout()
    }

    /**
     * The product is in the basket: the basket count is updated and the screen closes.
     */
    private fun onProductSaved(basketSize: Int?) {
        hideProgressDialog()
        // basketSize may be null and is passed on as it is.
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT, basketSize)
        // Leaves through the activity's back handling, which returns to the previous screen.
        activity?.onBackPressed()
    }

    /**
     * Checkout holds this product alone: the cart screen opens with that basket.
     */
    private fun onBasketLoaded(basket: Basket?) {
        hideProgressDialog()
        // A null basket puts a null "basket" string into the arguments; a null screenManager skips
        // the navigation, with the dialog already hidden.
        screenManager?.goToFragment(
            TransitTicketBuyPassCartFragment::class.java.canonicalName,
            bundleOf("basket" to basket?.jsonDataAsString)
        )
    }

    private fun onErrorReceived(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }

    companion object {
        @JvmStatic
        fun handleClick(fragment: TransitTicketBuyPassFaresFragment, view: View) = fragment.onValidateClicked()

        @JvmStatic
        fun bridgeCheckoutButtonClicked(fragment: TransitTicketBuyPassFaresFragment, view: View) =
            fragment.onCheckoutClicked()

        @JvmStatic
        fun bridgeParametersResult(fragment: TransitTicketBuyPassFaresFragment, requestKey: String, result: Bundle) =
            fragment.onParametersResult(requestKey, result)

        @JvmStatic
        fun bridgeErrorReceived(fragment: TransitTicketBuyPassFaresFragment, type: ErrorType) =
            fragment.onErrorReceived(type)

        @JvmStatic
        fun bridgeProductLoaded(fragment: TransitTicketBuyPassFaresFragment, product: Product) =
            fragment.onProductLoaded(product)

        /**
         * Forwards to onModifyChanged, which only relabels the validate button.
         */
        @JvmStatic
        fun updateSkywaveTicket(fragment: TransitTicketBuyPassFaresFragment, isModify: Boolean) =
            fragment.onModifyChanged(isModify)

        @JvmStatic
        fun bridgeBasketLoaded(fragment: TransitTicketBuyPassFaresFragment, basket: Basket?) =
            fragment.onBasketLoaded(basket)

        @JvmStatic
        fun bridgeProductSaved(fragment: TransitTicketBuyPassFaresFragment, basketSize: Int?) =
            fragment.onProductSaved(basketSize)
    }
}
