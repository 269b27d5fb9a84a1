/*
 * Builds a tabbed pager of reminder settings screens and styles its tab strip from the
 * white-branding UI parameters. Push and email tabs are always present. An SMS tab is added third
 * only when the deployment country resolved from the customer's favourite country has outgoing SMS
 * turned on. Tab colours depend on whether the country is post-payment, and the tab background is
 * either a gradient or a plain colour.
 */
package group.flowbird.mpp.fragments.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingSessionRemindersFragmentBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStateTextColorOnTabCustomViews

class ParkingSessionRemindersFragment(override val trackScreenNameResId: Int? = null) :
    BaseViewPagerFragment() {

    /**
     * Order matters: the list index sets tab position, so push is 0, email is 1 and SMS, when
     * present, is 2.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        val pages = arrayListOf<Pair<Fragment, Int>>(
            Pair(PushReminderFragment(), R.string.session_reminders_pagename_push),
            Pair(EmailReminderFragment(), R.string.session_reminders_pagename_email)
        )
        // With no current customer, only the push and email pages are returned.
        val customer = flowbirdRepository.accountRepository.currentCustomer
        if (customer != null) {
            // SMS reminders are only offered where outgoing SMS is active
            TrademarkSingleton.getDeploymentCountry(customer.person.favouriteCountry)?.isOutSmsActive
                ?.takeIf { it }
                ?.let {
                    pages.add(
                        Pair(
                            SMSReminderFragment(),
                            R.string.session_reminders_pagename_sms
                        )
                    )
                }
        }

        return pages
    }

    override fun onTabSelected(position: Int) {
        // not used
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout.applyColorOnTabLayout(
            uiParams.tabTextColor,
            uiParams.tabSelectedTextColor,
            uiParams.tabSelectedTextColor
        )
        // Post-payment countries also colour the tabs' custom views by selected state, using the
        // selected colour for the active tab and the normal colour for the others.
        if(MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)){
            tabLayout.applyStateTextColorOnTabCustomViews(uiParams.tabSelectedTextColor, uiParams.tabTextColor)
        }
        // With gradients enabled the two navigation-bar gradient colours are used. Otherwise the
        // background is a flat drawable in the navigation-bar tint colour.
        tabLayout.background =
            if (uiParams.navBarGradientEnabled) UiParamsSetter.getLinearGradientDrawable(
                uiParams.navBarGradientFirstColor,
                uiParams.navBarGradientSecondColor
            ) else ColorDrawable(uiParams.navigationBarTintColor)
    }

    override fun updateOptionMenu(menu: Menu) {
        // not used
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ParkingSessionRemindersFragmentBinding.inflate(inflater, container, false)
    }
}
