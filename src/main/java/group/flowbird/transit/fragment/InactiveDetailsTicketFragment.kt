/*
 * Shows a purchased transit ticket that is not yet active and lets the user activate it. The
 * product comes from the "product" argument and goes into the view model in onCreate. In
 * onViewCreated the fragment subscribes to the view model's product, error and activation
 * LiveData, then styles the layout. Each product emission fills the ticket header, purchase date,
 * price and start date, then decides whether the activate button is offered. Confirming the dialog
 * asks the view model to activate, and the activation emission notifies listeners and leaves the
 * screen.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent.DataBlockStatus
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.InactiveDetailsTicketTransitFragmentBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.details.AdditionalDetailsTicketFragment
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.getStartDate
import group.flowbird.transit.utils.isDateInFuture
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel

class InactiveDetailsTicketFragment : AdditionalDetailsTicketFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the product and activation state survive
     * configuration changes.
     */
    private val viewModel: InactiveTicketDetailsViewModel by viewModels()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Not attached to the container here; typedBinding later casts the stored binding back to
        // this type.
        return InactiveDetailsTicketTransitFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Points the base class at the additional-info block included in this layout.
     */
    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding
        get() = typedBinding.additionalParams

    /**
     * This layout has no divider before the information view.
     */
    override val dividerBeforeInformationView: View? = null

    /**
     * The cast only holds because initViewBinding returns this binding type; it is re-read on
     * every access.
     */
    private val typedBinding
        get() = binding as InactiveDetailsTicketTransitFragmentBinding

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the view model has the product before any observer attaches in
        // onViewCreated; a missing argument passes null to the constructor.
        viewModel.product = BoughtProduct(arguments?.getString("product"))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the basket count is refreshed whenever this screen returns to
        // the foreground.
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(typedBinding.toolbar.root)
        // The observers use viewLifecycleOwner, so LiveData delivers values only once the view is
        // started, after initUI has styled the views.
        observeViewModel()
        initUI()
        applyAddInfoView(viewModel)
    }

    private fun observeViewModel() {
        observeProductData()
        observeErrors()
        observeActivatedProduct()
    }

    private fun initUI() {
        typedBinding.layoutTicketToBuy.apply {
            dividerTop.setBackgroundColor(uiParams.white100)
            dividerBottom.setBackgroundColor(uiParams.white100)
            transitTicketLabel.applyTextColor(uiParams.black100)
        }

        typedBinding.apply {
            ticketRootDetails.setShapeBackground()

            btnActivate.apply {
                // The same text, colour and listener are applied again by showActivateButton when
                // a product arrives.
                text = getTranslatedString(2131955823)
                applyColorOnButton(uiParams.primary100)
                // Uses the button's own context, which confirmActivationDialog casts to
                // AbstractActivity.
                setOnClickListener { confirmActivationDialog(context) }
            }

            listOf(
                purchaseTitle, priceTitle, descriptionTitle, activationDateTitle
            ).forEach { it.applyTextColor(uiParams.black100) }

            listOf(
                purchaseDateTxt, totalPrice, description, activationDateTxt
            ).forEach { it.applyTextColor(uiParams.black100) }
        }
    }

    private fun observeActivatedProduct() {
        viewModel.activatedProduct.observe(viewLifecycleOwner) {
            // Any emitted value closes the screen; its content is ignored.
            finishOnActivation()
        }
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { handleErrorReceived(it) }
    }

    private fun handleErrorReceived(type: ErrorType) = showTransitError(type)

    private fun observeProductData() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { boughtProduct ->
            handleProductLoaded(boughtProduct)
        }
    }

    private fun handleProductLoaded(product: BoughtProduct) {
        bindTicketDetails(product)
        updateActivationState(product)
    }

    private fun bindTicketDetails(product: BoughtProduct) {
        product.dataBlockInfo?.let { info ->
            typedBinding.layoutTicketToBuy.apply {
                transitTicketLabel.text = info.label
                info.descriptionBig?.let {
                    bindDescription(ApplicationUtils.formatHtmlString(it))
                }

                transitTicketImage.apply {
                    // Shows the secondary colour as a placeholder until the big image loads.
                    Glide.with(context)
                        .load(info.imageBig)
                        .placeholder(uiParams.secondary100)
                        .centerCrop()
                        .into(this)
                }

            }
        }

        product.dataBlock?.dataBlockContent?.dataBlockData?.let { data ->
            val ctx = context ?: return
            typedBinding.apply {
                // A null issuing date or price sets the text to null and clears the field.
                purchaseDateTxt.text = data.issuingDate?.let { formatDetailsDate(it, ctx) }
                totalPrice.text = data.formattedPrice?.let {
                    validatePrice(it, ctx, data.price, data.currency)
                }

                bindActivationDate(product, ctx)
            }
        }
    }

    private fun bindActivationDate(product: BoughtProduct, ctx: Context) {
        val activationDate = product.getStartDate()
        // With no start date, the button visibility and the activation-date views are left
        // unchanged.
        activationDate?.let { startDate ->
            val isDateInTheFuture = isDateInFuture(startDate)

            // Example: a start date tomorrow hides the button, while one from yesterday shows it.
            typedBinding.btnActivate.visibility = if (isDateInTheFuture) View.GONE else View.VISIBLE
            with(typedBinding.activationDateTitle) {
                visibility = View.VISIBLE
                text = getTranslatedString(2131955859)
            }

            typedBinding.activationDateTxt.apply {
                visibility = View.VISIBLE
                text = formatDetailsDate(startDate, ctx)
            }
        }
    }

    private fun updateActivationState(product: BoughtProduct) {
        // The activation button is only offered when the ticket status is not BLOCKED
        if (product.dataBlock?.dataBlockContent?.dataBlockStatus != DataBlockStatus.BLOCKED) {
            // showActivateButton does not change visibility, so a button hidden for a future start
            // date stays hidden.
            showActivateButton()
        } else {
            hideActivateButton()
        }
    }

    private fun bindDescription(text: Spanned) {
        typedBinding.description.applyLinkFeatures(uiParams, text)
    }

    private fun hideActivateButton() {
        typedBinding.btnActivate.visibility = View.GONE
    }

    private fun showActivateButton() {
        typedBinding.btnActivate.apply {
            text = getTranslatedString(2131955823)
            applyColorOnButton(uiParams.primary100)
            setOnClickListener { confirmActivationDialog(context) }
        }
    }

    private fun confirmActivationDialog(context: Context) {
        // Activation is requested only when the dialog reports true; a false result does nothing.
        ConfirmTicketActivation.open(context as AbstractActivity, uiParams) { confirmation ->
            if (confirmation) {
                viewModel.activateProduct()
            }
        }
    }

    private fun finishOnActivation() {
        // Notifies listeners to open the all-tickets transit view with argument 1, then leaves
        // this screen through the activity's back handling.
        NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1)
        activity?.onBackPressed()
    }
}
