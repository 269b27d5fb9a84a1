/*
 * Shows the rate plans offered during account setup, lets the user apply or clear a promo code,
 * and then moves on to the payment details step. The base class loads the plans and hands them to
 * onRatePlanResponse. That method marks the first plan, builds a currency formatter from its
 * currency and renders the registration fee. If a subscription rate plan is found, it replaces the
 * list, the continue button appears and the promo section is hidden. Typing a code arms the
 * confirm button, which reloads the plans with that code; a discounted fee then turns the button
 * into a clear button, which reloads the plans without a code once the user confirms.
 */
package group.flowbird.mpp.fragments.account_setup

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.FragmentRatePlanBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.RatePlanFragmentSetter

class RatePlanFragment(
    private val screenNameResId : Int? = R.string.analytics_screen_name_0049_sign_up_account_type_fragment
) : BaseRatePlanFragment() {


    /**
     * Built from the first plan's currency in onRatePlanResponse; while it is null, the fee text
     * view is given null.
     */
    private var currencyFormatter : CurrencyAmountFormatter? = null

    /**
     * Kept so updateRegistrationFee can detach the previous watcher before adding a new one;
     * without the removal, repeated calls would stack watchers that all fire on each edit.
     */
    private var promoCodeTextWatcher : TextWatcher? = null

    override val trackScreenNameResId: Int? get() = screenNameResId
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRatePlanBinding {
        return FragmentRatePlanBinding.inflate(inflater, container, false)
    }

    /**
     * Cast of the base class binding, so it is usable only while the view exists.
     */
    private val ratePlanBinding: FragmentRatePlanBinding
        get() = binding as FragmentRatePlanBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RatePlanFragmentSetter().setParams(binding, uiParams)
        // The continue button starts hidden; only the subscription plan branch of
        // onRatePlanResponse shows it.
        ratePlanBinding.continueButton.root.apply {
            visibility = View.GONE
            text = getTranslatedString(2131953292)
            setOnClickListener {
                proceedToNextStep()
            }
        }
    }

    /**
     * Whitespace-only text yields null, so "  " is treated as no code at all.
     */
    override val discountCode: String? get() {
        return ratePlanBinding.promoCodeLayout.ratePlanPromoCodeEditText.text?.toString()
            ?.ifBlank { null }
    }

    /**
     * An empty list skips the first block, but the subscription lookup below still runs.
     */
    override fun onRatePlanResponse(items: MutableList<RatePlanItem>) {
        if (items.isNotEmpty()) {
            ratePlanBinding.promoCodeLayout.root.visibility = View.VISIBLE
            val ratePlanItem = items.first().apply {
                isEnplaned  = true
            }
            ratePlanItem.currency?.let { currency ->
                currencyFormatter = CurrencyAmountFormatter(currency, false)
            }
            updateRegistrationFee()
            adapter.setItems(items)
        }
        // A returned subscription plan discards the list set above, so only that single plan is
        // shown.
        getSubscriptionRatePlan(items)?.let { ratePlan ->
            ratePlan.isEnplaned = true
                adapter.clear()
            adapter.addItem(ratePlan)
                ratePlanBinding.continueButton.root.visibility = View.VISIBLE
           ratePlanBinding.promoCodeLayout.root.visibility =  View.GONE
        }
    }

    override fun onSubscriptionRatePlanComplete(
        response: SubscriptionRatePlanResponse,
        ratePlanItem: RatePlanItem,
        messageSnackBar: String
    ) {
        // proceedToNextStep is passed as the snack bar's callback rather than being called
        // directly here.
        IosStyleSnackBar.showSnackBar(activity, R.id.main_content, uiParams, messageSnackBar) {
           proceedToNextStep()
        }
    }

    private fun updateRegistrationFee() {
        val currentCategory = flowbirdRepository.accountRepository.currentCustomer?.category
        with(ratePlanBinding.promoCodeLayout) {
            // BUSINESS customers read the tax-free fields; every other category, including a null
            // customer, reads the regular ones. In both cases the discounted field wins when it is
            // non-null: with discounted null and regular "5.00", "5.00" is shown.
            val feeRawValue = when (currentCategory) {
                CustomerCategory.BUSINESS -> ratePlanModel?.registrationFeeDiscountedTaxFreeAmount
                    ?: ratePlanModel?.registrationFeeTaxFreeAmount

                else -> ratePlanModel?.registrationFeeDiscountedAmount
                    ?: ratePlanModel?.registrationFeeAmount
            }
            // A missing fee is passed to the formatter as an empty string.
            ratePlanRegistrationFeeTextView.text = currencyFormatter?.getFormattedAmount(feeRawValue ?: "")
            // Re-syncs the button with any text already in the field, since this runs again after
            // each plan reload.
            setPromoCodeButtonEnabled(ratePlanPromoCodeEditText.text?.isNotBlank() == true)

            promoCodeTextWatcher?.let { ratePlanPromoCodeEditText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Not used
                }

                override fun afterTextChanged(s: Editable?) {
                    // The confirm button's listener is replaced only for non-blank text. It
                    // submits the text through getRatePlans, and on completion a non-blank
                    // discounted fee counts as accepted (clear button shown), while a blank one
                    // shows the invalid-code message.
                    s?.takeIf { !it.isBlank() }?.let {
                        ratePlanPromoCodeImageView
                            .setOnClickListener {
                                getRatePlans(s.toString(), {
                                    if (!ratePlanModel?.registrationFeeDiscountedAmount.isNullOrBlank())
                                        showPromoCodeClearButton()
                                    invalidPromoCode.visibility =
                                        if (ratePlanModel?.registrationFeeDiscountedAmount.isNullOrBlank()) View.VISIBLE
                                        else View.GONE

                                })
                            }

                    }
                    // Any edit hides an earlier invalid message and enables the button only for
                    // non-blank text.
                    invalidPromoCode.visibility = View.GONE
                    setPromoCodeButtonEnabled(s.isNullOrBlank().not())
                }
            }
            ratePlanPromoCodeEditText.addTextChangedListener(watcher)
            promoCodeTextWatcher = watcher
        }
    }

    /**
     * Called with false while a code is applied, so the field cannot be edited until the code is
     * cleared.
     */
    private fun setPromoCodeFocusable(state: Boolean) {
        with(ratePlanBinding.promoCodeLayout.ratePlanPromoCodeEditText) {
            isFocusable = state
            isFocusableInTouchMode = state
        }
    }

    /**
     * Proceeds to the next step of the account setup flow.
     */
    private fun proceedToNextStep() {
        activity?.let { activity ->
            if (this.activity != null && !this.requireActivity().isFinishing && activity is AccountSetupActivity) {
                (activity as AccountSetupActivity).setLastCompletedStep(SETUP_PAYMENT_DETAILS)
                (activity as AccountSetupActivity).setSelectionFragment(ACCOUNT_SETUP_PAYMENT_DETAILS_FRAGMENT_ID)
            }
        }
    }
    @Suppress("DEPRECATION")
    private fun showConfirmPopup(
        onPositiveSelected:() -> Unit
    ) {
        context?.let {
            Popup(it, uiParams, 2131953291).apply {
                setMessage(R.string.message_promo_code)
                setNegativeButton(R.string.button_cancel)
                // Only the positive button invokes onPositiveSelected.
                setPositiveButton(
                    R.string.button_ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        onPositiveSelected()
                    })
                show()
            }
        }
    }


    /**
     * Always resets the icon and background, because showPromoCodeClearButton swaps them out; a
     * disabled button is drawn at 0.2 alpha.
     */
    fun setPromoCodeButtonEnabled(isEnable: Boolean) {
        with(ratePlanBinding.promoCodeLayout) {
            context?.let {
                ratePlanPromoCodeImageView.setImageDrawable(
                    AppCompatResources.getDrawable(it, R.drawable.mpp_mso_confirm_button)
                )
            }
            ratePlanPromoCodeImageView.setBackgroundColor(uiParams.primary100)
            ratePlanPromoCodeImageView.isEnabled = isEnable
            ratePlanPromoCodeImageView.alpha = if(isEnable) 1f else 0.2f
        }
    }

    /**
     * Replaces the icon and the click listener. Confirming the popup unlocks the field, disables
     * the button and reloads the plans without a code. The text is emptied only in the reload
     * callback, and that empty text runs the watcher again.
     */
    fun showPromoCodeClearButton() {
        with(ratePlanBinding.promoCodeLayout) {
            context?.let {
                ratePlanPromoCodeImageView.setImageDrawable(
                    AppCompatResources.getDrawable(it, R.drawable.ic_close_large)
                )
            }
            ratePlanPromoCodeImageView.setBackgroundColor(uiParams.white100)
            setPromoCodeFocusable(false)
            ratePlanPromoCodeImageView.setOnClickListener {
                showConfirmPopup {
                    setPromoCodeFocusable(true)
                    setPromoCodeButtonEnabled(false)
                    getRatePlans(null, {
                        ratePlanPromoCodeEditText.setText("")
                    })
                }
            }
        }
    }

    /**
     * The step number and fragment id passed to AccountSetupActivity by proceedToNextStep.
     */
    companion object {
        private const val SETUP_PAYMENT_DETAILS = 1
        private const val ACCOUNT_SETUP_PAYMENT_DETAILS_FRAGMENT_ID = 2
    }

}
