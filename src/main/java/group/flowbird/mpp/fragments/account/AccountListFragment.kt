/*
 * Builds the account overview screen: a header with the signed-in customer's name and email (or
 * phone), a list of menu rows, and a logout action in the toolbar. initList decides which rows
 * appear from the current customer's category and the feature flags in uiParams. Each row's tap
 * action may log an analytics event, then opens a screen through screenManager or starts an
 * activity. onViewCreated sets up the toolbar and fills the header. It registers the fragment as a
 * back-stack listener, which onDestroy removes again, and may jump straight to the services screen
 * or to a cross-link page named in the arguments. onBackStackChanged refreshes the header whenever
 * this fragment is on top again, so changes made on screens opened from here show up on return.
 */
package group.flowbird.mpp.fragments.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.AccountListFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory.BUSINESS
import group.flowbird.mpp.enumeration.CustomerCategory.PERSONAL
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountListFragmentSetter
import group.flowbird.transit.fragment.services.ServicesFragment

/**
 * The screen-tracking resource id is a constructor parameter with a default, so a caller can
 * supply a different id; the class also listens to the activity's fragment back stack.
 */
class AccountListFragment(
    override val trackScreenNameResId: Int? = 2131951958
) : BaseStaticListFragment(), FragmentManager.OnBackStackChangedListener {

    /**
     * Resource id that the base list fragment uses for its header text.
     */
    override fun getHeaderStringResId(): Int = 2131953404

    /**
     * Every create*Item builds a row from an icon, a text, a tap action and an icon tint; the
     * action lambda runs only when tapped, so its getString and navigation calls happen then and
     * not while the list is built.
     */
    private fun createBookmarkItem() = StaticListItemModel(
        R.drawable.ic_bookmarks,
        R.string.more_bookmarks,
        {
            // Rows share one select-item event name and tell themselves apart only by the
            // item-list-name value in the bundle.
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_bookmarks)
                    )
                }
            )

            // With no screenManager the safe call skips navigation, so the tap is logged but
            // nothing opens.
            screenManager?.goToFragment(BookmarkListFragment::class.java.canonicalName)

        },
        uiParams.primaryIcon100
    )

    /**
     * This row logs no analytics, and initList adds it only for BUSINESS customers.
     */
    private fun createCompanyItem() = StaticListItemModel(
        R.drawable.ic_company,
        R.string.more_company,
        { screenManager?.goToFragment(AccountCompanyFragment::class.java.canonicalName) },
        uiParams.primaryIcon100
    )

    private fun createContactUsItem() = StaticListItemModel(
        R.drawable.ic_contact,
        R.string.more_call_support_title,
        {
            // Uses the two-string trackEvent form (category, action) rather than the
            // event-plus-bundle form the other rows use.
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_open_contact_us_info_page)
            )

            screenManager?.goToFragment(CallSupportStaticListFragment::class.java.canonicalName)
        },
        uiParams.primaryIcon100
    )

    private fun createExternalLinkItem() = StaticListItemModel(
        R.drawable.ic_global_link,
        R.string.page_external_link_title,
        {
            // Opens the translated link text as an ACTION_VIEW URI; if no installed app can handle
            // it, ActivityNotFoundException is caught and a generic error dialog is shown instead
            // of crashing.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(getTranslatedString(R.string.page_external_link_description)))
                )
            } catch (ex: ActivityNotFoundException) {
                showAlertDialog(
                    messageId = R.string.generic_error_message, positiveOnClick = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        },
        uiParams.primaryIcon100,
        false
    )

    private fun createMoreItem() = StaticListItemModel(
        R.drawable.ic_more_info,
        R.string.more_title,
        {
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_more)
                    )
                }
            )
            screenManager?.goToFragment(MoreStaticListFragment::class.java.canonicalName)

        },
        uiParams.primaryIcon100
    )

    private fun createPreferencesItem() = StaticListItemModel(
        R.drawable.ic_options,
        R.string.more_preferences,
        {
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_preferences)
                    )
                }
            )
            screenManager?.goToFragment(PreferenceListFragment::class.java.canonicalName)
        },
        uiParams.primaryIcon100
    )

    /**
     * Offered only in post-payment countries, to PERSONAL or BUSINESS customers, when the products
     * and services row is not shown.
     */
    private fun createRatePlanItem() = StaticListItemModel(
        R.drawable.ic_rate_plan,
        R.string.rate_plan,
        {
            screenManager?.goToFragment(AccountRatePlanFragment::class.java.canonicalName)
        },
        uiParams.primaryIcon100
    )

    /**
     * Unlike most rows this starts a separate activity, in ADD_N_EDIT mode with saving functions
     * enabled; if the fragment has no activity the tap only logs the event.
     */
    private fun createPaymentMethodsItem() = StaticListItemModel(
        R.drawable.ic_credit_card,
        R.string.more_payment_methods,
        {
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_payment_methods)
                    )
                }
            )

            activity?.let {
                it.startActivity(
                    PaymentMethodsActivity.getIntent(
                        activity = it,
                        workingMode = PaymentMethodInteractionMode.ADD_N_EDIT,
                        isSavingFunctionsNeeded = true
                    )
                )
            }
        },
        uiParams.primaryIcon100
    )

    /**
     * Same icon and text as the payment methods row, but it opens PaymentSectionFragment; initList
     * adds exactly one of the two, depending on isPostPaymentCountry.
     */
    private fun createPaymentSectionItem() = StaticListItemModel(
        R.drawable.ic_credit_card,
        R.string.more_payment_methods,
        { screenManager?.goToFragment(PaymentSectionFragment::class.java.canonicalName) },
        uiParams.primaryIcon100
    )

    private fun createProductsItem() = StaticListItemModel(
        R.drawable.ic_tickets,
        R.string.more_products_and_services,
        {
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_products)
                    )
                }
            )

            screenManager?.let {
                val fragmentName = ProductsAndServicesFragment::class.java.canonicalName
                it.goToFragment(fragmentName)
            }
        },
        uiParams.primaryIcon100
    )

    private fun createServicesItem() = StaticListItemModel(
        iconId = R.drawable.ic_deals,
        textId = R.string.service_and_deal_screen_title,
        action = {
            screenManager?.let {
                val fragmentName = ServicesFragment::class.java.canonicalName
                it.goToFragment(fragmentName)
            }
        },
        iconColor = uiParams.primaryIcon100
    )

    /**
     * Chooses the editable vehicle list only when canEditVehicles is exactly true; a null
     * customer, a null person or a false flag all give the view-only list.
     */
    private fun getVehicleListFragmentName(currentCustomer: CustomerModel?): String {
        val person = currentCustomer?.person
        return if (person?.canEditVehicles == true) {
            EditVehicleListFragment::class.java.canonicalName
        } else {
            ViewModeVehicleListFragment::class.java.canonicalName
        }
    }


    /**
     * The customer is captured when the list is built, so the edit-or-view choice follows that
     * customer even if the repository's current customer changes before the tap.
     */
    private fun createVehiclesItem(c: CustomerModel?) = StaticListItemModel(
        R.drawable.ic_car,
        R.string.more_my_cars,
        {
            trackEvent(
                getString(R.string.analytics_event_account_overview_select_item),
                Bundle().apply {
                    putString(
                        getString(R.string.bundle_key_item_list_name),
                        getString(R.string.analytics_event_account_overview_select_item_vehicles)
                    )
                }
            )

            // The target fragment name is resolved at tap time from the captured customer.
            screenManager?.goToFragment(getVehicleListFragmentName(c))
        },
        uiParams.primaryIcon100
    )

    /**
     * Does nothing, and logs nothing, unless the host activity is an AuthenticatedActivity; the
     * logout event is sent before logOut is called.
     */
    private fun logOutUser() {
        activity?.let {
            if (it is AuthenticatedActivity) {
                analyticsInterface?.trackEvent(
                    getString(R.string.firebase_analytics_categpry_app),
                    getString(R.string.firebase_analytics_action_manual_logout)
                )
                it.logOut()
            }
        }
    }

    /**
     * Wired as the header's click listener by method reference, so it needs the View parameter.
     * The event is logged on every tap, but navigation happens only when the current customer has
     * a customerCategory.
     */
    private fun openAccountInformation(view: View) {
        trackEvent(
            getString(R.string.analytics_event_account_overview_select_item),
            Bundle().apply {
                putString(
                    getString(R.string.bundle_key_item_list_name),
                    getString(R.string.analytics_event_account_overview_select_item_account)
                )
            }
        )

        val acRepo = flowbirdRepository.accountRepository
        val currentCustomer = acRepo.currentCustomer
        if (currentCustomer?.customerCategory != null) {
            screenManager?.goToFragment(AccountInformationFragment::class.java.canonicalName)
        }
    }

    /**
     * Forwards this fragment's whole arguments bundle to the target page, including both
     * cross-link keys.
     */
    private fun navigateToCrossLinkPage(pageCanonicalName: String ) {
        screenManager?.goToFragment(pageCanonicalName, arguments)
    }

    /**
     * Leaves the header as it is when there is no current customer.
     */
    private fun updateHeader() {
        flowbirdRepository.accountRepository.currentCustomer?.run {
            // Null name parts become empty strings. For example, first null and last "Smith" gives
            // " Smith", which is shown; both null gives " ", which is blank and hides the view.
            val fullName = ("${firstName ?: ""} ${lastName ?: ""}")
            with(accountListBinding.headerAccountContainer) {
                // When login is by phone number, the name field shows the phone and the email
                // field is hidden.
                if (uiParams.isAuthViaPhoneNumber) {
                    tvFullName.run {
                        isVisible = true
                        text = phone
                    }
                    tvEmail.isVisible = false
                } else {
                    tvFullName.run {
                        isVisible = fullName.isNotBlank()
                        text = fullName
                    }
                    // In this branch only the email text is set; its visibility is left as it was.
                    tvEmail.text = email
                }
            }
        }
    }

    /**
     * Rows are added in a fixed order: company, vehicles, payment, products or rate plan,
     * preferences, bookmarks, external link, contact us, services, more. With no current customer
     * the list is empty.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val acRepo = flowbirdRepository.accountRepository
        val currentCustomer = acRepo.currentCustomer

        return arrayListOf<ListItemModel>().apply {
            currentCustomer?.let { c ->
                val category = c.category


                if (category == BUSINESS) {
                    add(createCompanyItem())
                }

                if (uiParams.isVehicleVisibilityEnabled) {
                    add(createVehiclesItem(c))
                }

                // Customers whose category is neither PERSONAL nor BUSINESS get no payment row.
                if (category == PERSONAL || category == BUSINESS) {
                    if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                        add(createPaymentSectionItem())
                    } else {
                        add(createPaymentMethodsItem())
                    }
                }


                // Products and rate plan appear only in post-payment countries. PERSONAL and
                // BUSINESS customers need only the legal entity's product-order flag. Other
                // categories also need the person's flag. If products are not shown, PERSONAL and
                // BUSINESS get the rate plan row and other categories get neither. Example:
                // another category with legal entity true and person false gets neither row.
                if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                    val showProductsAndServices =
                        if (category == BUSINESS || category == PERSONAL) {
                            flowbirdRepository.accountRepository.legalEntity?.productOrderManagementActive == true
                        } else {
                            flowbirdRepository.accountRepository.legalEntity?.productOrderManagementActive == true
                                    && c.person.isProductOrderManagementActive
                        }

                    if (showProductsAndServices) {
                        add(createProductsItem())
                    } else if (category == BUSINESS || category == PERSONAL) {
                        add(createRatePlanItem())
                    }
                }

                if (uiParams.isParkingEnabled) {
                    add(createPreferencesItem())
                }

                if (uiParams.isBookmarkEnabled) {
                    // The bookmarks row is dropped while the account is blocked after three
                    // unsuccessful payment attempts.
                    if (!flowbirdRepository.accountRepository.blockedAfterThreeUnsuccessfulPaymentAttempts.value!!)
                        add(createBookmarkItem())
                }

                if (uiParams.isExternalLinkEnabled) {
                    add(createExternalLinkItem())
                }

                if (uiParams.isContactUsFeatureEnabled) {
                    add(createContactUsItem())
                }

                if (uiParams.isTransitServicesEnabled) {
                    add(createServicesItem())
                }
                // The More row is always last whenever a customer exists.
                add(createMoreItem())
            }
        }
    }

    // Refreshes the header when this fragment is the last fragment of the activity again.
    override fun onBackStackChanged() {
        // Acts only when this fragment is the last one held by the activity's fragment manager,
        // meaning it is the screen the user returned to.
        if (activity?.supportFragmentManager?.fragments?.last() == this) {
            // The header is updated only if the activity is not finishing and the fragment is
            // still added, because updateHeader reads the view binding and string resources.
            val isActivityRunning = (activity?.isFinishing ?: false) == false
            if (isActivityRunning && isAdded) {
                updateHeader()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already in the menu before inflating, so only this screen's menu items are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_account_overview, menu)
        val logoutItem = menu.findItem(R.id.item_logout)

        if (logoutItem != null) {
            logoutItem.isVisible = true
            // Tints the logout icon with the branded nav-bar action color; if the icon is null,
            // the tint is skipped.
            logoutItem.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; without it the activity's fragment manager
        // would keep calling this fragment after it is destroyed.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_logout -> {
                // Returning true marks the logout selection as handled, so it is not passed on to
                // super.
                logOutUser()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A nullable cast: a null activity skips all setup below, and a non-null host that is not
        // a MainActivity makes the cast throw.
        val baseActivity = activity as MainActivity?
        baseActivity?.let {
            it.setDefaultToolbar(accountListBinding.toolbar.root)
            it.supportActionBar?.elevation = 0.0f
            // Without this call onCreateOptionsMenu would not be invoked, and the logout action
            // would never appear.
            setHasOptionsMenu(true)

            with(recyclerView) {
                isNestedScrollingEnabled = false
            }
            // Applies the white-branding parameters to the inflated views.
            AccountListFragmentSetter().setParams(binding, uiParams)
            // Registered on the activity's fragment manager so onBackStackChanged can refresh the
            // header when the user navigates back here.
            it.supportFragmentManager.addOnBackStackChangedListener(this@AccountListFragment)

            accountListBinding.headerAccountContainer.root.setOnClickListener(::openAccountInformation)
            updateHeader()
            // The open_services flag takes priority; when it is set, any cross-link page name is
            // ignored.
            if (arguments?.getBoolean("open_services", false) == true) {
                screenManager?.let {
                    val fragmentName = ServicesFragment::class.java.canonicalName
                    it.goToFragment(fragmentName)
                }
            } else {
                val pageCanonicalName = arguments?.getString(ARG_CROSS_LINK_CANONICAL_NAME)
                // A null or empty page name means no cross-link navigation happens.
                if (pageCanonicalName != null && pageCanonicalName.isNotEmpty()) {
                    // Posting to the main looper delays navigation until after the current
                    // onViewCreated pass, so it does not run while this fragment's setup is still
                    // in progress.
                    Handler(Looper.getMainLooper()).post {
                        navigateToCrossLinkPage(pageCanonicalName)
                    }
                }
            }
        }
    }

    /**
     * Casts the base class's generic binding to this screen's binding type; it matches because
     * initViewBinding inflates AccountListFragmentBinding.
     */
    private val accountListBinding: AccountListFragmentBinding
        get() = binding as AccountListFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AccountListFragmentBinding.inflate(inflater, container, false)

    companion object {
        // Bundle keys for the page to open on arrival; onViewCreated reads only the first key
        // itself.
        private const val ARG_CROSS_LINK_CANONICAL_NAME = "cross_link_page_canonical_name"
        private const val ARG_CROSS_LINK_SECOND_CANONICAL_NAME = "cross_link_second_page_canonical_name"

        // Builds the arguments for this fragment. Either name may be null and is then stored as
        // null; a null or empty first name causes no cross-link navigation.
        @JvmStatic
        fun createArguments(pageCanonicalName: String?, secondCanonicalName: String?): Bundle = bundleOf(
            ARG_CROSS_LINK_CANONICAL_NAME to pageCanonicalName,
            ARG_CROSS_LINK_SECOND_CANONICAL_NAME to secondCanonicalName
        )
    }
}
