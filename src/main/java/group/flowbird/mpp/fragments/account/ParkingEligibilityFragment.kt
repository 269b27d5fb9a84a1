/*
 * Shows the customer's parking-eligibility quantity, lets them edit it, and on submit loads the
 * product-order cart and opens the cart screen. All state lives in ParkingEligibilityViewModel:
 * edit mode, the temporary quantity, whether it changed, which of plus and minus may be used,
 * errors, and cart data. The fragment observes these and redraws buttons and texts. Clicks only
 * call view-model methods. Navigation to the cart waits until cartData emits, through a one-shot
 * callback stored in onCartUpdated.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.ParkingEligibilityFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ParkingEligibilityFragmentSetter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ParkingEligibilityFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = R.string.analytics_account_parking_eligibility
) : ScreenTrackAbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    private val viewModel: ParkingEligibilityViewModel by viewModels { viewModelFactory }

    /**
     * Casts the base class's binding to the type inflated in initViewBinding, so it only works
     * while that binding is set.
     */
    private val viewBinding: ParkingEligibilityFragmentBinding
        get() = binding as ParkingEligibilityFragmentBinding

    // Runs once the requested cart data has been loaded
    private var onCartUpdated: () -> Unit = {}
    /**
     * Set once in initViews. Later used to restore the bottom button's enabled state when editing
     * availability is unknown.
     */
    private var accountSetupCompleted: Boolean = false

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ParkingEligibilityFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Back first leaves edit mode. Only a second back press, outside edit mode, pops the fragment.
     */
    override fun onBackFragmentPressed() {
        if (viewModel.isEditMode.value == true) {
            viewModel.setEditMode(false)
        } else {
            (activity as? OnBackFragmentPressedActivity)?.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, none of the views are set up and nothing is observed.
        val act = activity ?: return
        (act as? AuthenticatedActivity)?.setDefaultToolbar(viewBinding.toolbar.root)
        setHasOptionsMenu(true)

        // Runs before initViews, so the texts, listeners and enabled states set there are applied
        // after the white-branding parameters.
        ParkingEligibilityFragmentSetter().setParams(binding, uiParams)

        initViews()
        observeViewModel()
    }

    private fun initViews() = viewBinding.run {
        floatingBottomButton.root.run {
            text = getTranslatedString(R.string.account_parking_eligibility_floating_button_edit)
            setOnClickListener(::onSubmitClick)
        }

        // Submitting is blocked until the account guide setup is complete, and a banner explains
        // why.
        accountSetupCompleted =
            MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.currentCustomer)
        floatingBottomButton.root.isEnabled = accountSetupCompleted

        accountNotCompletedBannerView.root.visibility =
            if (!accountSetupCompleted) View.VISIBLE else View.GONE
        accountNotCompletedBannerView.invoiceBannerSettingsBody.text =
            getTranslatedString(R.string.account_not_completed_description)

        btnEdit.setOnClickListener(::toggleEditMode)
        btnMinus.setOnClickListener(::decreaseQuantityClick)
        btnPlus.setOnClickListener {
            viewModel.increaseQuantity()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
     * and are attached again when it is recreated.
     */
    private fun observeViewModel() = viewModel.run {
        cartData.observe(viewLifecycleOwner, ::onCartLoaded)

        isEditMode.observe(viewLifecycleOwner) {
            updateEditModeViews(it)
        }

        // callError is a Flow, not LiveData, so it is collected in the view lifecycle's coroutine
        // scope. Each error goes to the base class handler.
        callError.onEach {
            super.onUnSuccessResponse(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        editingAvailability.observe(viewLifecycleOwner) {
            updateButtonStates(it)
        }

        tmpQuantity.observe(viewLifecycleOwner) {
            updateProductCount(it)
        }

        quantityChanged.observe(viewLifecycleOwner) {
            updateBottomButtonEnabled(it)
        }
    }

    private fun updateEditModeViews(isEditMode: Boolean) {
        viewBinding.run {
            btnEdit.text = getTranslatedString(
                if (isEditMode) R.string.account_parking_eligibility_button_discard
                else R.string.account_parking_eligibility_button_edit
            )

            grpEligibilityEdit.visibility = if (isEditMode) View.VISIBLE else View.GONE

            floatingBottomButton.root.run {
                text = getTranslatedString(
                    if (isEditMode) R.string.account_parking_eligibility_edit_save
                    else R.string.account_parking_eligibility_floating_button_edit
                )
                // Outside edit mode the enabled state is left as it is. Inside edit mode, saving
                // is only possible once the quantity differs.
                if (isEditMode) {
                    isEnabled = viewModel.quantityChanged.value == true
                }
            }
        }
    }

    private fun updateBottomButtonEnabled(isEnabled: Boolean) {
        // Ignores quantityChanged outside edit mode, where the button means edit rather than save.
        if (viewModel.isEditMode.value == true) {
            viewBinding.floatingBottomButton.root.isEnabled = isEnabled
        }
    }

    /**
     * Maps availability to the two buttons, and a disabled button is dimmed to half opacity. For
     * example, INCREASE_ONLY disables minus at alpha 0.5 and keeps plus at 1. Null, or any other
     * value, disables both and resets the bottom button to accountSetupCompleted.
     */
    private fun updateButtonStates(availability: ParkingEligibilityViewModel.EditingAvailability?) {
        viewBinding.run {
            when (availability) {
                ParkingEligibilityViewModel.EditingAvailability.BOTH -> {
                    btnMinus.isEnabled = true
                    btnMinus.alpha = 1f
                    btnPlus.isEnabled = true
                    btnPlus.alpha = 1f
                }

                ParkingEligibilityViewModel.EditingAvailability.INCREASE_ONLY -> {
                    btnMinus.isEnabled = false
                    btnMinus.alpha = 0.5f
                    btnPlus.isEnabled = true
                    btnPlus.alpha = 1f
                }

                ParkingEligibilityViewModel.EditingAvailability.DECREASE_ONLY -> {
                    btnMinus.isEnabled = true
                    btnMinus.alpha = 1f
                    btnPlus.isEnabled = false
                    btnPlus.alpha = 0.5f
                }

                else -> {
                    btnMinus.isEnabled = false
                    btnMinus.alpha = 0.5f
                    btnPlus.isEnabled = false
                    btnPlus.alpha = 0.5f
                    floatingBottomButton.root.isEnabled = accountSetupCompleted
                }
            }
        }
    }

    private fun toggleEditMode(view: View) {
        viewModel.switchEditMode()
    }

    private fun decreaseQuantityClick(view: View) {
        viewModel.decreaseQuantity()
    }

    /**
     * The navigation lambda does not run now. It is stored and runs only after the view model
     * delivers cart data.
     */
    private fun onSubmitClick(view: View) {
        trackEvent(getString(R.string.analytics_account_parking_rights_submit), null)
        loadProductOrders {
            NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)

            screenManager?.goToFragment(
                AccountProductOrderCartFragment::class.java.canonicalName,
                null,
                false
            )
        }
    }

    // Pending edits must be saved or discarded before the cart is loaded
    private fun loadProductOrders(onCartUpdated: () -> Unit) {
        // Does nothing when detached, and in that case the callback is not stored either.
        val activity = activity ?: return

        // In edit mode the callback is dropped. The user must save or discard first and then
        // submit again.
        if (viewModel.isEditMode.value == true) {
            showEditDiscardDialog()
            return
        } else {
            this.onCartUpdated = onCartUpdated

            // Falls back to an empty language when there is no current customer.
            val lang = flowbirdRepository.accountRepository.currentCustomer?.getLanguage(activity) ?: ""
            displayProgressDialog()

            viewModel.getProductOrderList(lang)
        }
    }

    /**
     * The positive button saves the edited quantity through updateQuantity. The negative button
     * leaves edit mode through switchEditMode, and neither choice loads the cart.
     */
    private fun showEditDiscardDialog() {
        val context = context ?: return

        val popup = Popup(context, uiParams)
        popup.setTitle(popup.getTranslatedString(R.string.global_attention))
        popup.setMessage(popup.getTranslatedString(R.string.account_product_order_discard_information))
        popup.setPositiveButton(
            popup.getTranslatedString(R.string.account_product_order_discard_positive)
        ) { _, _ ->
            viewModel.updateQuantity()
        }
        popup.setNegativeButton(
            popup.getTranslatedString(R.string.account_parking_eligibility_button_discard)
        ) { _, _ ->
            viewModel.switchEditMode()
        }
        displayDialog(popup)
    }

    /**
     * Copies the callback and resets it before calling it, so it runs once. LiveData replays its
     * last cart to a new observer, for example when the view is recreated. That replay then finds
     * the empty lambda and does not navigate again.
     */
    private fun onCartLoaded(cart: Cart) {
        val callback = onCartUpdated
        onCartUpdated = {}
        callback()
    }

    /**
     * Shows the temporary quantity from tmpQuantity, which is updated by the plus and minus
     * buttons.
     */
    private fun updateProductCount(count: Int?) {
        viewBinding.tvNumberOfProduct.text = count.toString()
    }
}
