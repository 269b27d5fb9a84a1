/*
 * Shows the delivery methods a subscription's bills can use as a single-choice list, and saves the
 * one the user picks. onCreate asks the view model for the current method using the uid from the
 * arguments. Its live data feeds populateDeliveryMethods, which builds one row per recognised
 * method and marks the saved one. Tapping a row goes through selectMethod, which compares
 * selectedMethod with savedMethod and enables the bottom button only while they differ. The button
 * sends the choice to the view model, and the paymentMethodUpdated flow then either records the
 * choice as saved or rolls the selection back.
 */
package group.flowbird.mpp.fragments.account.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.FragmentBillingAccountDetailsBinding
import group.flowbird.mpp.databinding.ItemBillingDetailsBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Currency

import kotlinx.coroutines.launch

class BillingAccountDetailsFragment(
    @StringRes override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<BillingAccountUi>() {

    /**
     * Scoped to this fragment and created through the viewModelFactory supplied by the base class.
     */
    private val viewModel: BillingAccountDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Method the user has ticked; compared with savedMethod to decide whether the submit button is
     * enabled.
     */
    private var selectedMethod: String? = null
    /**
     * Method the server last reported or accepted. It is set from the fetch result and after a
     * successful update, and it restores the selection when an update fails.
     */
    private var savedMethod: String? = null
    /**
     * Read lazily from the bundle built by createArguments; requireNotNull throws if the argument
     * is missing.
     */
    private val uid by lazy {
        requireNotNull(requireArguments().getString(ARG_SUBSCRIPTION_UID))
    }

    /**
     * Casts the base class binding, which is the one initViewBinding returns, so it is usable only
     * while the view exists.
     */
    private val billingBinding: FragmentBillingAccountDetailsBinding
        get() = binding as FragmentBillingAccountDetailsBinding

    /**
     * Taps on positions with no item are ignored; otherwise the row's method becomes the
     * selection.
     */
    override fun getOnClickAction(): (Int) -> Unit = { position ->
        adapter.getItemByIndex(position)?.let { item -> selectMethod(item.method) }
    }

    override fun getHeaderStringResId(): Int = R.string.billing_account_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested once per fragment instance; the result is observed in onViewCreated.
        viewModel.getPaymentMethod(uid)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the base class or activity added, so this screen shows no menu items.
        menu.clear()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentBillingAccountDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dataBinding =
            ItemBillingDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingAccountViewHolder(dataBinding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detailsBinding = billingBinding
        with(detailsBinding) {
            chooseLabel.applyTextColor(uiParams.black50)

            floatingBottomButton.root.text = getTranslatedString(R.string.checkout_accept_terms_apply)
            floatingBottomButton.root.applyColorOnButton(uiParams.primary100)
            floatingBottomButton.root.setOnClickListener { submitPaymentMethod(it) }
        }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.paymentMethodUpdated.collect {
                when (it) {
                    is HttpResult.Success -> {
                        // After a save the selection equals the saved method, so the button is
                        // disabled, matching what selectMethod would compute.
                        detailsBinding.floatingBottomButton.root.isEnabled = false
                        IosStyleSnackBar.showSnackBar(
                            requireActivity(),
                            R.id.floatingContainer,
                            uiParams,
                            getTranslatedString(R.string.billing_account_saved)
                        )
                        NotificationCenter.notify(NotificationCenter.ON_PAYMENT_METHOD_UPDATED, null)
                        // Updated only on success, so a later failure rolls back to this value.
                        savedMethod = selectedMethod
                    }

                    is HttpResult.Error -> {
                        // Restores the last saved method; selectMethod then recomputes the button
                        // state, which ends disabled because the two values match.
                        selectMethod(savedMethod)
                        onUnSuccessResponse(it.parkeonApiError)
                    }
                }
            }
        }

        setupInvoiceLink(detailsBinding)

        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) { populateDeliveryMethods(it) }
    }

    private fun setupInvoiceLink(binding: FragmentBillingAccountDetailsBinding) {
        binding.linkToInvoicePortal.apply {
            val start =
                getTranslatedString(R.string.billing_account_invoice_link_portal) + " "
            val end = getTranslatedString(R.string.billing_account_invoice_link_portal_end)
            // The translated start text, with a trailing space, and the end text are joined into
            // one spannable, and the link is drawn in the action colour. Tapping the link opens
            // the invoice portal in a web view.
            ParkeonUtils.makeSpannableStringLink(this,

                start,
                end,
                uiParams.textActionColor,false
            ) { startActivity(SimpleWebViewActivity.getIntent(requireContext(), HARDCODED_URL)) }

            applyTextColor(uiParams.black50)
        }
    }

    private fun selectMethod(method: String?) {
        // Equal values are skipped to avoid rebinding. Example: saved is A and the user taps B, so
        // every row is rebound and the button is enabled; tapping A again disables it.
        if (method != selectedMethod) {
            selectedMethod = method
            // All rows are rebound because both the previously checked row and the newly checked
            // row must change, and their positions aren't tracked.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            billingBinding.floatingBottomButton.root.isEnabled = savedMethod != selectedMethod
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so one view type is enough.
        return 0
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(
            itemDecorationPaddingWithIcon,
            0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20
        )
    }

    private inner class BillingAccountViewHolder(private val binding: ItemBillingDetailsBinding) :
        ViewHolder(binding.root) {

        /**
         * The colours don't depend on the row, so they are applied once when the holder is created
         * rather than on each bind.
         */
        init {
            with(uiParams) {
                binding.billingTypeIcon.applyTintColorOnImageView(primaryIcon100)

                binding.billingTypeTitle.applyTextColor(black100)

                binding.billingTypeLabel.applyTextColor(black50)

                binding.radioSelector.applyColorOnRadioButton(
                    primary100,
                    secondaryIcon100,
                    black100
                )
            }
        }

        override fun updateUI(i: Int) {
            adapter.getItemByIndex(i)?.let {
                with(binding) {
                    billingTypeIcon.setImageDrawable(it.drawable)
                    billingTypeTitle.text = it.title
                    billingTypeLabel.text = it.subTitle
                    // The radio state comes from selectedMethod, which is why selectMethod has to
                    // rebind rows when the selection changes.
                    radioSelector.isChecked = it.method == selectedMethod
                }
            }
        }
    }


    private fun submitPaymentMethod(v: View) {
        // Does nothing while no method is selected, for example before the fetch has returned.
        selectedMethod?.let { viewModel.updatePaymentMethod(uid, it)}
    }


    private fun populateDeliveryMethods(result: HttpResult<*>) {
        when (result) {

            is HttpResult.Success -> {
                // The payload is cast to a nullable model; a null model or list hands null to
                // setItems.
                val paymentMethodModel = result.data as PaymentMethodModel?
                savedMethod = paymentMethodModel?.data?.deliveryMethod
                adapter.setItems(paymentMethodModel?.data?.deliveryList?.mapNotNull { deliveryMethod ->
                    val currency = Currency.getInstance(deliveryMethod.currency)
                    val charge = ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        deliveryMethod.fee.toString(),
                        currency
                    )

                    // Methods that getDeliveryMethod doesn't recognise map to null and are dropped
                    // by mapNotNull, so they never appear as rows.
                    when (val type = DeliveryMethod.getDeliveryMethod(deliveryMethod.method)) {
                        DeliveryMethod.DELIVERY_METHOD_PAPER -> {
                            createBillingUi(
                                type.method,
                                charge,
                                type.textId,
                                R.string.billing_account_subtitle_mail,
                                R.drawable.ic_icon_mail
                            )

                        }
                        DeliveryMethod.DELIVERY_METHOD_EMAIL -> {
                            createBillingUi(
                                type.method,
                                charge,
                                type.textId,
                                R.string.billing_account_subtitle_email,
                                R.drawable.ic_icon_email
                            )
                        }
                        DeliveryMethod.DELIVERY_METHOD_SMS -> {
                            createBillingUi(
                                type.method,
                                charge,
                                type.textId,
                                R.string.billing_account_subtitle_sms,
                                R.drawable.ic_icon_mobile
                            )
                        }
                        null -> {
                            null
                        }
                    }
                })
                // Marks the saved method as chosen once the rows exist. If the selection changes
                // here, the button ends disabled because selection and saved method match.
                selectMethod(savedMethod)
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    /**
     * The subtitle string is used as a format template with the charge label as its argument. The
     * `!!` throws if the drawable can't be loaded.
     */
    private fun createBillingUi(
        method: String,
        amount: String,
        @StringRes titleId: Int,
        @StringRes subTitle: Int,
        @DrawableRes drawable: Int
    ) =
        BillingAccountUi(
            method, getTranslatedString(titleId),
            String.format(getTranslatedString(subTitle), amount),
            AppCompatResources.getDrawable(
                requireContext(),
                drawable
            )!!
        )

    companion object {

        // Builds the bundle the uid property reads back.
        fun createArguments(uid: String) = bundleOf(ARG_SUBSCRIPTION_UID to uid)

        // Opened by the invoice-portal link set up in setupInvoiceLink.
        const val HARDCODED_URL =
            "https://www.myafterpay.com/sv-se?returnUrl=http%3A%2F%2Fwww.myafterpay.com%2Fsv-se%2Foverview"

        // Prefixed with the class name so it is unlikely to clash with other argument keys.
        private const val ARG_SUBSCRIPTION_UID = "BillingAccountDetailsFragment.uid"
    }
}
