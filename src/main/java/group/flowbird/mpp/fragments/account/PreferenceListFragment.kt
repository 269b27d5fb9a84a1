/*
 * Builds the preferences menu as a static list whose rows depend on feature flags in uiParams and
 * on the current customer held by the account repository. initList decides which rows appear;
 * three of them open another fragment when tapped, and one is a switch that turns MaaS on or off.
 * getItemViewType and onCreateViewHolder work as a pair: a SwitchListItemModel that carries an
 * onCheckChangeAction gets the switch layout and a SwitchViewHolder, and every other row falls
 * back to the base class. Flipping the switch calls updateMaasActive, which runs the activation in
 * lifecycleScope while a progress bar is shown.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.holders.SwitchListItemModel
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.translation.model.MSwitch
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.transit.inflatebottombar.MaasActivationWithUpdateCustomer
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.launch

class PreferenceListFragment(
    override val trackScreenNameResId: Int? = R.string.aKeyPreferencesOverview
) : BaseStaticListFragment() {

    override fun getHeaderStringResId(): Int = R.string.preference

    companion object {
        /**
         * getItemViewType returns this value and onCreateViewHolder matches on it, so both must
         * keep using this constant.
         */
        const val SWITCH_ITEM_VIEW_TYPE = 2
    }

    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position)
        // A switch model with no action gets the base view type, so it is drawn as an ordinary
        // static row.
        return if (item is SwitchListItemModel && item.onCheckChangeAction != null) {
            SWITCH_ITEM_VIEW_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Rows come in a fixed order: reminders are always first, then marketing, parking preferences
     * and the transit switch, each only if its condition holds.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val items = ArrayList<ListItemModel>()

        items.add(createSessionRemindersItem())
        // With no current customer, travelCard resolves to null and isNullOrEmpty is true, so the
        // marketing row still appears whenever the opt-in flag is on.
        if (uiParams.isOptInSubscriptionEnabled &&
            flowbirdRepository.accountRepository.currentCustomer?.travelCard.isNullOrEmpty()
        ) {
            items.add(createMarketingItem())
        }
        // With no current customer, the category is null rather than PERSONAL, so the parking
        // preferences row is hidden.
        if (uiParams.isParkingPreferencesEnabled &&
            flowbirdRepository.accountRepository.currentCustomer?.category == CustomerCategory.PERSONAL
        ) {
            items.add(createParkingPreferencesItem())
        }

        // When the transit feature is forced on, no switch is offered, so the user cannot turn it
        // off from this screen.
        if (isTransitFeatureEnabled(
                flowbirdRepository.accountRepository,
                uiParams
            ) && !uiParams.isForceTransitFeatureEnabled
        ) {
            items.add(createTransitSwitchItem())
        }

        return items
    }

    private fun createSessionRemindersItem(): StaticListItemModel {
        // Tapping the row records a selection event labelled as reminders, then navigates by the
        // target fragment's canonical class name.
        return StaticListItemModel(R.drawable.ic_nav_time, R.string.Parking_Session_Reminders, {
            val event = getString(R.string.aKeyPreferencesOverviewSelect)
            val extra = Bundle().apply {
                putString(getString(R.string.analyticsEventLabel), getString(R.string.aKeyReminders))
            }
            trackEvent(event, extra)
            screenManager?.goToFragment(ParkingSessionRemindersFragment::class.java.canonicalName)
        }, iconColor = uiParams.primaryIcon100)
    }

    private fun createMarketingItem(): StaticListItemModel {
        return StaticListItemModel(R.drawable.ic_apps_service, R.string.marketing_communication, {
            val event = getString(R.string.aKeyPreferencesOverviewSelect)
            val extra = Bundle().apply {
                putString(
                    getString(R.string.analyticsEventLabel),
                    getString(R.string.aKeyMarketing)
                )
            }
            trackEvent(event, extra)
            screenManager?.goToFragment(MarketingCommunicationFragment::class.java.canonicalName)
        }, iconColor = uiParams.primaryIcon100)
    }

    private fun createParkingPreferencesItem(): StaticListItemModel {
        // Unlike the other two navigation rows, this one records no analytics event before it
        // navigates.
        return StaticListItemModel(R.drawable.ic_nav_preferences, R.string.mParkingPreferences, {
            screenManager?.goToFragment(ParkingPreferencesFragment::class.java.canonicalName)
        }, iconColor = uiParams.primaryIcon100)
    }

    /**
     * This is the only row built with onCheckChangeAction, so it is the only one that gets
     * SWITCH_ITEM_VIEW_TYPE and a SwitchViewHolder.
     */
    private fun createTransitSwitchItem() =
        SwitchListItemModel(
            R.drawable.ic_add_to_wallet,
            R.string.transit_switch_item,
            iconColor = uiParams.primaryIcon100,
            onCheckChangeAction = { updateMaasActive(it) }
        )

    private fun updateMaasActive(isActive: Boolean) {
        val activeCustomer = flowbirdRepository.accountRepository.currentCustomer

        // Nothing to update when the customer's MaaS state already matches
        if (activeCustomer?.isMaasActive() == isActive) return

        // The coroutine is tied to the fragment's lifecycle, and the Job it returns is passed to
        // manageProgressbarVisibility. With no current customer, the check above compares null
        // with a Boolean, so the update still runs.
        lifecycleScope.launch {
            MaasActivationWithUpdateCustomer(flowbirdRepository, credentialsKeeper)
                .setMaasActive(isActive)
        }.manageProgressbarVisibility()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared after super has filled it, so this screen shows no option items.
        menu.clear()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractRecyclerViewFragment<ListItemModel>.ViewHolder {
        return when (viewType) {
            SWITCH_ITEM_VIEW_TYPE -> {
                val view: View = layoutInflater.inflate(
                    R.layout.static_item_switch,
                    parent,
                    false
                )
                SwitchViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enabling the options menu is what makes onCreateOptionsMenu run, and that is where the
        // menu gets cleared.
        setHasOptionsMenu(true)
    }

    inner class SwitchViewHolder(view: View) : ListViewHolder(view) {
        private val switchView: MSwitch = view.findViewById(R.id.static_sw)

        init {
            // Branding colours are applied once, when the holder is created, not on every bind.
            switchView.applyColorOnSwitch(uiParams)
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)

            val switchItem = adapter.getItemByIndex(position) as? SwitchListItemModel
            switchItem?.let {
                switchView.text = getTranslatedString(switchItem.textId)
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                // The checked state comes from the customer's current MaaS state, not from the
                // model; with no customer the switch shows as off.
                val isMaasActive = currentCustomer != null && currentCustomer.isMaasActive()
                // Setting isChecked can fire a listener left over from an earlier bind. That call
                // passes the customer's current state, so updateMaasActive returns early without
                // changing anything.
                switchView.isChecked = isMaasActive
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    switchItem.onCheckChangeAction?.invoke(isChecked)
                }
            }
        }
    }
}
