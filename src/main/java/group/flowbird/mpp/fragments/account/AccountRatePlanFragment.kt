/*
 * Lists the account's rate plans, marks the current one and puts the plan returned by
 * getSubscriptionRatePlan at the top of the adapter list. The two private fields link the
 * callbacks. onRatePlanResponse fills ratePlanNames, which onSubscriptionRatePlanComplete later
 * reads to log the old plan's name. onSubscriptionRatePlanComplete stores the response before
 * calling getRatePlans, so the reloaded list marks the plan just chosen.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.AccountRatePlanFragmentBinding
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MyAccountRatePlanFragmentSetter

class AccountRatePlanFragment(
    override val trackScreenNameResId: Int? = R.string.my_plan_screen,
) : BaseRatePlanFragment() {
    /**
     * Valid only while the view exists, because it casts the base binding to this screen's layout.
     */
    private val ratePlanBinding get() = binding as AccountRatePlanFragmentBinding
    /**
     * Stays null until a subscription completes on this screen, so the first list load falls back
     * to the plan from getSubscriptionRatePlan or to the first item.
     */
    private var subscriptionRatePlanResponse: SubscriptionRatePlanResponse? = null
    /**
     * Maps plan id to plan name so the old plan's name can still be found after the list is
     * replaced.
     */
    private val ratePlanNames = mutableMapOf<String?, String?>()

    /**
     * No discount code is supplied for this screen.
     */
    override val discountCode: String? = null
    override fun getHeaderStringResId(): Int = R.string.url_call_smartExtend

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AccountRatePlanFragmentBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Empties the menu after super runs, so this screen shows no options items.
        menu.clear()
    }

    override fun onRatePlanResponse(items: MutableList<RatePlanItem>) {
        // An empty response leaves the names map and the adapter unchanged.
        if (items.isNotEmpty()) {
            ratePlanNames.clear()
            ratePlanNames.putAll(items.map { it.id to it.name })
            val ratePlanId = subscriptionRatePlanResponse?.productRatePlanId
            val recommendedRatePlan =  getSubscriptionRatePlan(items)
            // If a stored plan id matches no item, current is null and no plan gets marked.
            var current = if (ratePlanId != null) {
                items.find { it.id == ratePlanId }
            } else {
                recommendedRatePlan ?: items.first()
            }
            current?.isEnplaned = true
            // The subscription plan, if any, is listed first
            val list: MutableList<RatePlanItem> = mutableListOf()
            if (recommendedRatePlan != null) {
                list.add(recommendedRatePlan)
                // For example, items [A, B, C] with B returned by getSubscriptionRatePlan gives
                // [B, A, C].
                list.addAll(items.filter { it.id != recommendedRatePlan.id })
            } else {
                list.addAll(items)
            }
            adapter.items = list
        }
    }

    override fun onSubscriptionRatePlanComplete(response: SubscriptionRatePlanResponse, ratePlanItem: RatePlanItem, messageSnackBar: String) {
        subscriptionRatePlanResponse = response
        // Adds an "active on" line to the snackbar only when the effective date yields a string;
        // otherwise only messageSnackBar is shown.
        getFutureEffectiveDateString(response.effectiveDate)?.let { date ->
            val message = "${getTranslatedString(R.string.active_on_date)} $date"
            IosStyleSnackBar.showSnackBar(activity, R.id.mainContainer, uiParams, messageSnackBar, message)
        } ?: run {
            IosStyleSnackBar.showSnackBar(activity, R.id.mainContainer, uiParams, messageSnackBar)
        }
        // Null when the previous id was never seen in a loaded list, and then the action text
        // reads "Old: null-New: ...".
        val oldPlanName = ratePlanNames[response.previousRatePlanId]
        val newPlanName = ratePlanItem.name
        // For example, "Old: Basic-New: Plus".
        val action = "Old: $oldPlanName-New: $newPlanName"
        val extras = Bundle().apply {
            putString(getString(R.string.action_key), action)
        }
        trackEvent(getString(R.string.my_plan_smartExtend_value), extras)
        // Reloads the plans after the new response is stored, so the next onRatePlanResponse marks
        // the new plan.
        getRatePlans(
            selectedRatePlanItem = ratePlanItem,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when there is no activity, which skips the toolbar, the UI setter and the
        // options menu.
        val mainActivity = activity as AbstractActivity? ?: return
        mainActivity.setDefaultToolbar(ratePlanBinding.toolbar.root, isBackButtonNeeded = false)
        MyAccountRatePlanFragmentSetter().setParams(binding, uiParams)
        setHasOptionsMenu(true)
    }
}
