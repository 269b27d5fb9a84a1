/*
 * Lists rate plans in a recycler, lets the user pick one, and creates or changes the subscription
 * through the REST layer; subclasses fill the list and handle the outcome. On view creation it
 * registers view model observers. It then loads a legal entity if none is cached; that observer
 * starts the rate plan load, otherwise the load starts at once. Each loaded RatePlanModel is kept
 * in ratePlanModel, and the row holders read it to decide which plan is current and whether others
 * can be picked. Picking a row opens a confirmation popup; confirming logs an analytics event and
 * sends a create or patch request, whose success is passed to onSubscriptionRatePlanComplete.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.RatePlanType
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.getCustomDateForRatePlan
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.launch

abstract class BaseRatePlanFragment : AbstractRecyclerViewFragment<RatePlanItem>() {

    /**
     * Holds the latest rate plan response. It is read by isNewSubscription, bindSelectionState,
     * subscribeRatePlan and getSubscriptionRatePlan. While it is null, isNewSubscription returns
     * true and no row counts as the current plan.
     */
    var ratePlanModel: RatePlanModel? = null
        protected set

    /**
     * Read once when the fragment is constructed, so later changes to the current customer are not
     * seen here. When it is null, the period labels fall back to the plan's raw billing period and
     * the analytics category falls back to the personal label.
     */
    private var customerCategory : CustomerCategory? = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
    /**
     * A non-null value here lets onViewCreated skip the legal entity request and load rate plans
     * directly.
     */
    private var legalEntity: LegalEntity? = repository.accountRepository.legalEntity
    private val viewModel: RatePlanViewModel by viewModels { viewModelFactory }

    /**
     * Supplied by subclasses. It is reused on swipe refresh and sent as the promo code when a plan
     * is confirmed.
     */
    abstract val discountCode: String?

    abstract fun onSubscriptionRatePlanComplete(
        subscriptionRatePlanResponse: SubscriptionRatePlanResponse,
        ratePlan: RatePlanItem,
        messageSnackBar: String
    )

    /**
     * Receives a mutable copy of the plan list; it is not called when the response has no
     * ratePlans.
     */
    abstract fun onRatePlanResponse(data: MutableList<RatePlanItem>)

    /**
     * The first load is made without a discount code; only a swipe refresh passes discountCode,
     * and only when it is non-null.
     */
    private fun initRefresh() {
        getRatePlans()
        swipeRefresh?.setOnRefreshListener {
            discountCode?.let {
                getRatePlans(it)
            } ?: getRatePlans()
        }
    }

    private fun observeViewModel() {

        // Calls the base class error handler directly, bypassing any override of
        // onUnSuccessResponse in subclasses.
        viewModel.errorMessage.observe(viewLifecycleOwner){
            super.onUnSuccessResponse(it)
        }

        // Storing the entity before initRefresh means the rate plan load always follows a
        // completed legal entity fetch on this path.
        viewModel.legalEntityLiveData.observe(viewLifecycleOwner){
            legalEntity = it
            initRefresh()
        }

        viewModel.ratePlansLiveData.observe(viewLifecycleOwner){ ratePlansModel ->
            swipeRefresh?.isRefreshing = false
            // After any result the swipe gesture is disabled, so the refresh listener from
            // initRefresh can only fire before the first list arrives.
            swipeRefresh?.isEnabled = false
            this.ratePlanModel = ratePlansModel
            ratePlansModel.ratePlans?.let { onRatePlanResponse(it.toMutableList()) }

        }

    }

    /**
     * Nothing is shown when the fragment has no activity. The title, message and button wording
     * switch between "add" and "update" texts depending on whether a subscription already exists.
     */
    private fun showConfirmPopup(ratePlanData: RatePlanItem, promoCode: String?) {
        activity?.let {
            val message = if (isNewSubscription()) {
                "${getTranslatedString(R.string.subscription_rate_label_popup_add)} ${ratePlanData.name}?"
            } else {
                "${getTranslatedString(R.string.subscription_rate_label_popup_update)} ${ratePlanData.name}?"
            }

            // Passed through subscribeRatePlan to onSubscriptionRatePlanComplete, so subclasses
            // can show it after success.
            val messageSnackBar =
                "${getTranslatedString(R.string.subscription_success_popup)} ${ratePlanData.name}!"

            val labelPositive = if (isNewSubscription()) {
                getTranslatedString(R.string.subscription_rate_confirm_popup)
            } else {
                getTranslatedString(R.string.subscription_update_confirm_popup)
            }

            val popupDialog = Popup(it, uiParams, R.string.subscription_rate_title_popup)
            popupDialog.setMessage(message)
            popupDialog.setNegativeButton(
                getTranslatedString(R.string.subscription_rate_cancel_popup)
            )
            // Analytics is sent only while the fragment is attached, but subscribeRatePlan runs in
            // either case.
            popupDialog.setPositiveButton(
                text = labelPositive,
                listener = { dialogInterface: DialogInterface, _: Int ->
                    checkIfFragmentAttached { val context = this

                        val eventName = context.getString(R.string.analytics_config_rate_select_submit)
                        // promoCode and the category may be null; Bundle.putString stores a null
                        // value for the key.
                        val eventsData = Bundle().apply {
                            putString(context.getString(R.string.analytics_event_param_rate_plan), ratePlanData.name)
                            putString(context.getString(R.string.analytics_event_param_promo_code), promoCode)
                            putString(context.getString(R.string.analytics_event_param_customer_category), customerCategory?.category)
                        }

                        trackEvent(eventName,eventsData)
                    }
                    subscribeRatePlan(messageSnackBar,ratePlanData,promoCode)
                }
            )

            popupDialog.show()
        }
    }


    override fun getRecyclerBGColor(): Int? {
        return uiParams.white100
    }

    /**
     * True when no model has loaded yet, or when the loaded model has a null or empty
     * subscriptionRatePlanId.
     */
    private fun isNewSubscription() : Boolean{
        return ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty()
    }

    /**
     * Results come back through ratePlansLiveData rather than a return value. The language is an
     * empty string when there is no current customer or no activity.
     */
    protected fun getRatePlans(discountCode: String? = null, onSuccess: (() -> Unit)? = null, selectedRatePlanItem: RatePlanItem? = null) {
        val language = flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            activity?.let { customer.getLanguage(it) }
        } ?: ""
        viewModel.getRatePlans(discountCode, selectedRatePlanItem, language, onSuccess)
    }

    /**
     * Example: a BUSINESS category whose category text is "Business" is reported as "business".
     * Without a category, the translated personal label is reported, or an empty string if there
     * is no activity.
     */
    override fun getScreenTrackedParams(): List<Pair<Int,String>>? {
        return arrayListOf(
            Pair(
                R.string.analytics_event_param_customer_category,
                customerCategory?.category?.lowercase() ?: activity?.getString(R.string.rateplan_label_personal) ?: ""
            )
        )
    }


    /**
     * Observers are registered before any request is made, so the first legal entity or rate plan
     * response is delivered to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        if (legalEntity == null)
            viewModel.getLegalEntity()
        else
            initRefresh()
    }


    /**
     * Every row uses one view type and the same layout inflated below.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getOnClickAction(): ((Int) -> Unit)? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractRecyclerViewFragment<RatePlanItem>.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.ratepalan_item_view, parent, false)
        return ItemViewHolder(itemView)
    }

    private inner class ItemViewHolder(view: View) :
        AbstractRecyclerViewFragment<RatePlanItem>.ViewHolder(view) {
        private val nameTextView = itemView.findViewById<TextView>(R.id.rate_plan_item_name)
        private val serviceFeeTextView = itemView.findViewById<TextView>(R.id.desc_text_view)
        private val amountTextView = itemView.findViewById<TextView>(R.id.rate_plan_item_amount)
        private val descriptionTextView =
            itemView.findViewById<TextView>(R.id.rate_plan_item_description)
        private val planPeriodTextView =
            itemView.findViewById<TextView>(R.id.rate_plan_item_period)
        private val freePeriodTextView =
            itemView.findViewById<TextView>(R.id.rate_plan_item_free_period)
        private val backgroundView = itemView.findViewById<View>(R.id.rate_plan_item_background)
        private val selectedImageView =
            itemView.findViewById<AppCompatImageView>(R.id.rate_plan_item_selected_image_view)
        private val strokeView =
            itemView.findViewById<View>(R.id.rate_plan_item_stroke)
        private val enplanedView =
            itemView.findViewById<View>(R.id.enplaned_container)
        private val actionView =
            itemView.findViewById<View>(R.id.rate_plan_action_container)
        private val futureSubscriptionEffectiveDateTextView =
            itemView.findViewById<TextView>(R.id.future_subscription_effective_date)

        /**
         * A null item leaves the row as it was last bound.
         */
        override fun updateUI(position: Int) {
            val ratePlan = adapter.getItemByIndex(position)
            ratePlan?.let {
                bindData(ratePlan)
            }
        }

        /**
         * bindPlanType runs after bindNameAndDate, so its color styles apply over the texts just
         * set. It also resets the background alpha that a recycled BASIC row may have lowered.
         */
        private fun bindData(ratePlanData: RatePlanItem) {
            bindNameAndDate(ratePlanData)
            bindPlanType(ratePlanData)
            bindSelectionState(ratePlanData)
            bindEnplanedVisibility(ratePlanData)
            bindActionClick(ratePlanData)
        }


        /**
         * Example: a BUSINESS customer on a FLEX plan sees serviceFeeMinTaxFreeAmount, while any
         * other customer on an UNLIMITED plan sees serviceFeeAmount. A null amount is shown as 0,
         * and a plan without a currency shows an empty text.
         */
        private fun bindServiceFeeAmount(
            ratePlanData: RatePlanItem,
            formatter: CurrencyAmountFormatter?
        ) {
            // Read from the current customer at bind time, not from the customerCategory field
            // captured at construction.
            val userCategory = flowbirdRepository.accountRepository.currentCustomer?.category
            // Business customers see amounts without tax
            val amountPlan = if (userCategory == CustomerCategory.BUSINESS) {
                when (ratePlanData.ratePlan) {
                    RatePlanType.FLEX -> ratePlanData.serviceFeeMinTaxFreeAmount
                    else -> ratePlanData.serviceFeeTaxFreeAmount
                }
            } else {
                when (ratePlanData.ratePlan) {
                    RatePlanType.FLEX -> ratePlanData.serviceFeeMinAmount
                    else -> ratePlanData.serviceFeeAmount
                }
            }

            amountTextView?.text = formatter?.getFormattedAmount((amountPlan ?: 0).toString()) ?: ""
        }

        private fun bindServiceFeeDescription(
            ratePlanData: RatePlanItem,
            formatter: CurrencyAmountFormatter?
        ) {
            val maxAmountFormatted = formatter?.getFormattedAmount(ratePlanData.serviceFeeMaxAmount.toString()).toString()
            // Example: with serviceFeePercentage 2.5, "<PERCENTAGE>" becomes "2.5%" and
            // "<MAX_AMOUNT>" becomes the formatted serviceFeeMaxAmount. A null description sets
            // the text to null.
            val description = ratePlanData.description
                ?.replacePlaceholders(
                    "<PERCENTAGE>" to "${ratePlanData.serviceFeePercentage}%",
                    "<MAX_AMOUNT>" to maxAmountFormatted
                )
            serviceFeeTextView?.text = description

        }

        private fun bindEnplanedVisibility(ratePlanData: RatePlanItem) {
            // Shows or hides the row's expanded container; bindActionClick decides which row is
            // enplaned.
            enplanedView?.visibility = if (ratePlanData.isEnplaned) View.VISIBLE else View.GONE
        }



        private fun bindNameAndDate(ratePlanData: RatePlanItem) {
            // The "starting on" text is written only when the date string parses and a context
            // exists; otherwise this view is not touched.
            getFutureEffectiveDateString(ratePlanData.futureSubscriptionEffectiveDate)?.let {
                futureSubscriptionEffectiveDateTextView?.text = String.format("%s %s", getTranslatedString(R.string.rateplan_label_starting_on).lowercase(Locale.getDefault()), it)
            }
            nameTextView?.text = ratePlanData.name

            val currency = ratePlanData.currency
            // Without a currency both fee bindings get a null formatter and use their fallbacks.
            val formatter = currency?.let { CurrencyAmountFormatter(it, false) }

            bindServiceFeeAmount(ratePlanData, formatter)
            bindServiceFeeDescription(ratePlanData, formatter)

        }

        private fun applySelectedStyle() {
            val color = uiParams.secondary100
            UiParamsSetter.applySolidColorForView(backgroundView, color)
            selectedImageView.applyTintColorOnImageView(uiParams.black100)
            // 0.2 * 255 = 51, so the row background is drawn at about 20% opacity; bindPlanType
            // restores it to 255 on the next bind.
            itemView.background.alpha = (0.2 * 255).toInt()
            applyBlackStyle()
        }

        private fun applyDefaultStyle() {
            val color = uiParams.primary100
            UiParamsSetter.applySolidColorForView(backgroundView, color)
            selectedImageView.applyTintColorOnImageView(uiParams.black100)
            applyBlackStyle()
        }

        private fun bindSelectionState(ratePlanData: RatePlanItem) {

            // The row is the current plan only when its id is non-null and equals the model's
            // subscriptionRatePlanId.
            var effectiveType = ratePlanData.id != null && ratePlanData.id == ratePlanModel?.subscriptionRatePlanId
            // A customer without a person record is treated as having a completed account.
            val customerHasCompleteAccount = flowbirdRepository.accountRepository.currentCustomer?.person?.isAccountSetupCompleted ?: true
            var canUpdateSubscription = customerHasCompleteAccount && (ratePlanModel?.isSubscriptionEditable == true)
            val shouldSubscribe = isNewSubscription()

            // The current plan shows the check image and has no stroke. Example: no subscription
            // yet means shouldSubscribe is true, so every other row shows its stroke. With an
            // existing, non-editable subscription, the other strokes are hidden.
            if (effectiveType) {
                selectedImageView?.visibility = View.VISIBLE
                strokeView?.visibility = View.GONE
            } else {
                selectedImageView?.visibility = View.GONE
                strokeView?.visibility = if (canUpdateSubscription || shouldSubscribe) View.VISIBLE else View.GONE
                // The listener is attached even when the stroke is GONE; a GONE view takes no
                // touches, so only visible strokes open the popup.
                strokeView?.setOnClickListener { onRatePlanSelected(ratePlanData) }
            }
        }

        private fun bindPlanType(ratePlanData: RatePlanItem) {
            itemView.background.alpha = 255

            // Rate plan types other than these three keep the period text, free-period visibility
            // and colors from the row's previous binding.
            when (ratePlanData.ratePlan) {
                RatePlanType.FLEX -> {
                    planPeriodTextView.text = getBasicPeriodLabel(ratePlanData)
                    freePeriodTextView.visibility = View.VISIBLE
                    freePeriodTextView.text = getTranslatedString(R.string.rateplan_label_starting_on).lowercase(Locale.getDefault())
                    applyDefaultStyle()
                }

                RatePlanType.BASIC -> {
                    planPeriodTextView.text = getBasicPeriodLabel(ratePlanData)
                    freePeriodTextView.visibility = View.INVISIBLE
                    applySelectedStyle()
                }

                RatePlanType.UNLIMITED -> {
                    planPeriodTextView.text =
                        if (ratePlanData.serviceFeeBillingPeriod.equals("Month", ignoreCase = true)) {
                            getMonthlyPeriodLabel(ratePlanData)
                        } else {
                            getYearlyPeriodLabel(ratePlanData)
                        }
                    freePeriodTextView.visibility = View.INVISIBLE
                    applyWhiteStyle()
                }

                else -> {}
            }

            // Reuses the confirm button label, followed by the plan name.
            descriptionTextView.text = String.format("%s %s", getTranslatedString(R.string.subscription_rate_confirm_popup), ratePlanData.name)
        }

        /**
         * Each period label helper returns a category-specific translation, and returns the plan's
         * raw serviceFeeBillingPeriod when the category is null or another value.
         */
        private fun getMonthlyPeriodLabel(ratePlanData: RatePlanItem): String? {
            return when (customerCategory) {
                CustomerCategory.PERSONAL -> getTranslatedString(R.string.rateplan_label_monthly)
                CustomerCategory.BUSINESS -> getTranslatedString(R.string.rateplanBusiness_label_monthly)
                else -> ratePlanData.serviceFeeBillingPeriod
            }
        }

        private fun getBasicPeriodLabel(ratePlanData: RatePlanItem): String? {
            return when (customerCategory) {
                CustomerCategory.PERSONAL -> getTranslatedString(R.string.item_rateplan_option_basic)
                CustomerCategory.BUSINESS -> getTranslatedString(R.string.item_rateplanBusiness_option_basic)
                else -> ratePlanData.serviceFeeBillingPeriod
            }
        }

        private fun getYearlyPeriodLabel(ratePlanData: RatePlanItem): String? {
            return when (customerCategory) {
                CustomerCategory.PERSONAL -> getTranslatedString(R.string.rateplan_label_yearly)
                CustomerCategory.BUSINESS -> getTranslatedString(R.string.rateplanBusiness_label_yearly)
                else -> ratePlanData.serviceFeeBillingPeriod
            }
        }

        /**
         * Used for UNLIMITED plans: the background gets the secondary color while the texts,
         * stroke, icon and drawables turn white.
         */
        private fun applyWhiteStyle() {
            val color = uiParams.white100
            UiParamsSetter.applySolidColorForView(
                backgroundView,
                uiParams.secondary100
            )
            selectedImageView?.applyTintColorOnImageView(color)
            nameTextView?.applyTextColor(color)
            amountTextView?.applyTextColor(color)
            planPeriodTextView?.applyTextColor(color)
            serviceFeeTextView?.applyTextColor(color)
            UiParamsSetter.applyStrokeColorForView(strokeView, color)
            descriptionTextView?.applyTextColor(color)
            descriptionTextView?.applyColorTintOnTextViewDrawables(color)
            futureSubscriptionEffectiveDateTextView?.applyTextColor(color)
        }

        /**
         * Sets the texts, stroke and drawables to black but leaves the background to the caller.
         */
        private fun applyBlackStyle() {
            val color = uiParams.black100
            nameTextView?.applyTextColor(color)
            amountTextView?.applyTextColor(color)
            planPeriodTextView?.applyTextColor(color)
            serviceFeeTextView?.applyTextColor(color)
            UiParamsSetter.applyStrokeColorForView(strokeView, color)
            descriptionTextView?.applyTextColor(color)
            descriptionTextView?.applyColorTintOnTextViewDrawables(color)
            futureSubscriptionEffectiveDateTextView?.applyTextColor(color)
        }

        /**
         * Tapping a row that is not enplaned makes it the only enplaned item, matched by id.
         * Tapping the row that is already enplaned does nothing.
         */
        private fun bindActionClick(ratePlanData: RatePlanItem) {
            actionView?.setOnClickListener {
                if (!ratePlanData.isEnplaned) {
                    adapter.items?.forEach {
                        it.isEnplaned = it.id == ratePlanData.id
                    }

                    // Every row is refreshed because the previously enplaned row is not tracked.
                    adapter.notifyItemRangeChanged(0,adapter.itemCount)
                }
            }
        }

        /**
         * Replacements run in argument order and each replaces every occurrence, so later pairs
         * also act on text inserted by earlier ones.
         */
        fun String.replacePlaceholders(vararg replacements: Pair<String, String>): String {
            var result = this
            for ((key, value) in replacements) {
                result = result.replace(key, value)
            }
            return result
        }
    }

    /**
     * The subclass's discountCode is used as the promo code for both analytics and the request.
     */
    private fun onRatePlanSelected(ratePlanData: RatePlanItem) {
        showConfirmPopup(ratePlanData,discountCode)
    }

    private fun subscribeRatePlan(
        messageSnackBar: String,
        ratePlanData: RatePlanItem,
        promoCode: String?
    ) {
        // The progress bar visibility is tied to the launched job, and the job runs in
        // lifecycleScope, so it is cancelled when the fragment is destroyed.
        ProgressBarJobUtils.run {
            lifecycleScope.launch {
                val request = SubscriptionRatePlanRequest(ratePlanData.id, promoCode, null)

                // An existing subscription is updated instead of creating a new one
                val effectiveType = !ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty() && !ratePlanModel?.subscriptionId.isNullOrEmpty() && !ratePlanData.id.isNullOrEmpty()

                val result = BaseRepository.safeApiCall {
                    if (effectiveType){
                        Rest.patchSubscriptionRatePlan(
                            subscriptionId = ratePlanModel?.subscriptionId ?: "",
                            ratePlanId = ratePlanData.id ?: ""
                        )
                    }else{
                        Rest.subscriptionRatePlan(request)
                    }
                }
                // A success with null data triggers nothing. Errors go to the base class handler,
                // as in observeViewModel.
                when (result) {
                    is HttpResult.Success -> {
                        result.data?.let {
                            onSubscriptionRatePlanComplete(it, ratePlanData, messageSnackBar)
                        }
                    }

                    is HttpResult.Error -> {
                        super.onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }


    /**
     * Parses the UTC string, converts it to the device's time zone and formats it for the rate
     * plan screen. Returns null when there is no context or the string does not parse.
     */
    protected fun getFutureEffectiveDateString(futureSubscriptionEffectiveDate: String?): String? {
        return context?.let {
            getDateFromString(futureSubscriptionEffectiveDate)?.let { date ->
                date.utcToZoned(ZoneId.systemDefault())
            }?.toOffsetDateTime()
                ?.getCustomDateForRatePlan(it)

        }
    }

    /**
     * Finds the item matching the current subscription's plan id; items with a null id never
     * match, and null is returned if none match.
     */
    protected fun getSubscriptionRatePlan(ratePlanItems: MutableList<RatePlanItem>) : RatePlanItem?{
        return ratePlanItems.firstOrNull {
            it.id != null && it.id == ratePlanModel?.subscriptionRatePlanId
        }
    }

    companion object
}
