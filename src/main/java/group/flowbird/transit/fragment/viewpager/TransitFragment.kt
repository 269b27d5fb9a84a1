/*
 * Shows the user's transit tickets in three tabbed pages (expired, active, inactive), with a
 * toolbar basket icon that can carry a count badge and open the cart. The pages come from
 * getPagesWithNames. In onViewCreated the tab layout is styled from uiParams, a starting tab is
 * picked from the arguments, and the view model is asked to load data. Basket counts arrive as
 * notifications, are pushed into the model's basketCount LiveData, and its observer redraws the
 * menu icon through updateOptionMenu. Error blocks from the model either show an expiry message
 * or, for an expired MPP token, try a token refresh in a coroutine and reload the data on success.
 */
package group.flowbird.transit.fragment.viewpager

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.options.MppTokenExpired
import lordeno.response.model.options.PBSCTokenExpired
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.databinding.MySessionsFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel
import kotlinx.coroutines.launch

class TransitFragment(
    override val trackScreenNameResId: Int? = null
) : BaseViewPagerFragment() {

    private lateinit var toolbar: Toolbar
    /**
     * Set in onAttach only when the drawable resolves, so updateOptionMenu checks isInitialized
     * before using it.
     */
    private lateinit var basketIcon: Drawable

    private val model by viewModels<AllTicketsTransitListViewModel>()

    /**
     * Returns true only when every step succeeds: the stored login type is email, Rest yields a
     * new token, the whole component chain resolves, and the login manager accepts the token. Any
     * null along the way or a non-email login returns false without throwing.
     */
    private suspend fun refreshMppToken(): Boolean {
        val activity = activity ?: return false
        val sharedPrefs = activity.getParkeonSharedPreference() ?: return false
        val loginType = sharedPrefs.getString("login_type", null)
        if (loginType != LoginActivity.LogInType.EMAIL.type) {
            return false
        }
        val token = Rest.updateMPPToken() ?: return false
        val baseComponent = ApplicationParkeon.rootComponent ?: return false
        val componentFactory = baseComponent.transitLoginComponent() ?: return false
        val companyId = getString(R.string.transitOperatorId)
        // The component is created for this fragment and the operator id taken from the
        // transitOperatorId string resource.
        val component = componentFactory.create(this, companyId) ?: return false
        val transitLoginManager = component.transitLoginManager() ?: return false
        val customer = flowbirdRepository.accountRepository.currentCustomer

        // Comparing with true turns a null result into false.
        return transitLoginManager.updateMppToken(customer, token) == true
    }

    /**
     * List order fixes the tab positions: 0 expired, 1 active, 2 inactive. onTabSelected and the
     * default starting index in onViewCreated depend on this order.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        val useDualFragment = uiParams.isTransitDoubleMenu
        return arrayListOf(
            Pair(ExpiredTicketTransitListFragment(), if (useDualFragment) R.string.transit_list_expired_title else R.string.expired_title),
            Pair(ActiveTicketTransitListFragment(), if (useDualFragment) R.string.transit_list_active_title else R.string.active_title),
            Pair(InactiveTicketTransitListFragment(), if (useDualFragment) R.string.transit_list_inactive_title else R.string.inactive_title)
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = MySessionsFragmentBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // credentialsKeeper is not declared here and is assigned on every attach.
        credentialsKeeper = CredentialsKeeper(context)
        AppCompatResources.getDrawable(context, R.drawable.ic_basket)?.let {
            basketIcon = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.module_transit, menu)

        // With the basket enabled, a count load is started and the icon is tinted with
        // uiParams.white100. Otherwise the basket item is hidden.
        if (uiParams.isTransitBasketEnabled) {
            model.loadBasketCount()
            val item = menu.findItem(R.id.menu_basket)
            item?.icon?.applyTintColorOnDrawable(uiParams.white100)
        } else {
            val item = menu.findItem(R.id.menu_basket)

            item?.isVisible = false
        }
    }

    override fun onNotification(notification: Int, data: Any?) {
        super.onNotification(notification, data)
        when (notification) {
            NotificationCenter.OPEN_ALL_TICKETS_TRANSIT -> {
                // The payload is read through its string form, so an Int payload of 2 selects the
                // inactive tab before the data is refreshed.
                val position = data.toString().toInt()
                tabLayout?.getTabAt(position)?.select()
                model.updateData()
            }
            NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT -> {
                // A null payload passes null on, which updateOptionMenu draws as the plain icon.
                model.setBasketCount(data?.toString()?.toInt())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_basket) {
            // Only a basket with at least one product opens the cart. Null products or a size of 0
            // show the empty-cart alert instead.
            model.getBasketFromDB {
                val size = it.products?.size
                if (size != null && size > 0) {
                    screenManager?.goToFragment(TransitTicketBuyPassCartFragment::class.java.canonicalName)
                } else {
                    showAlertDialog(getTranslatedString(R.string.cart_is_empty), "Basket is empty")
                }
            }

            // The basket item is consumed here whatever the basket lookup later finds.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        updateOptionMenu(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onTabSelected(position: Int) {
        // The page index is saved in app state on each selection. Only position 0, the expired
        // tab, also triggers the third-party history load.
        flowbirdRepository.appStateRepository.mySessionPageIndex = position
        if (position == 0) {
            model.thirdPartyHistory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeErrorDataBlocks()

        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true)
        // Assigned before observeBasketCount runs below, because its observer reads toolbar.menu.
        toolbar = view.findViewById(R.id.toolbar)

        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        tabLayout.applyColorOnTabLayout(uiParams.tabTextColor, uiParams.tabSelectedTextColor, uiParams.tabTextColor)
        if (uiParams.navBarGradientEnabled) {
            tabLayout?.background = UiParamsSetter.getLinearGradientDrawable(uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
        } else {
            tabLayout?.background = ColorDrawable(uiParams.primary100)
        }
        // Without arguments the active tab (index 1) is selected. If arguments exist but lack the
        // key, Bundle.getInt yields 0, which selects the expired tab.
        val index = arguments?.getInt("open_transit_tab") ?: 1
        tabLayout?.getTabAt(index)?.select()
        // The transfer flag counts as false when arguments or the key are missing.
        model.updateData(arguments?.getBoolean("transfer") == true)

        if (uiParams.isTransitBasketEnabled) {
            observeBasketCount()
        }
    }

    override fun updateOptionMenu(menu: Menu) {
        // Any count other than 0 or null is drawn over the basket icon. For example, a count of 3 layers
        // the text "3" on the icon.
        if (uiParams.isTransitBasketEnabled && ::basketIcon.isInitialized) {
            if (model.basketCount.value != null && model.basketCount.value != 0) {
                val item = menu.findItem(R.id.menu_basket)
                val layerDrawable = LayerDrawable(
                    arrayOf(
                        basketIcon,
                        TextDrawable(model.basketCount.value.toString())
                    )
                )
                item?.icon = layerDrawable
            } else {
                val item = menu.findItem(R.id.menu_basket)
                item?.icon = basketIcon
            }

            // Logged at error level on every redraw, including a null count.
            Log.e("TRANSIT", "basket count: ${model.basketCount.value}")
        }
    }

    private fun observeBasketCount() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each new count
        // value rebuilds the basket icon.
        model.basketCount.observe(viewLifecycleOwner) {
            updateOptionMenu(toolbar.menu)
        }
    }

    private fun observeErrorDataBlocks() {
        // Null emissions are ignored, and only non-null blocks reach onErrorDataBlock.
        model.observeErrorDataBlock().observe(viewLifecycleOwner) {
            it?.let { onErrorDataBlock(it) }
        }
    }

    private fun onErrorDataBlock(errorDataBlock: ErrorDataBlock) {
        // A PBSC expiry shows the translated message formatted with the block's operator id. An
        // MPP expiry tries a refresh. Any other type is ignored.
        when (val tokenExpiredType = errorDataBlock.tokenExpiredType) {
            is PBSCTokenExpired -> {
                displayMessage(
                    String.format(
                        getTranslatedString(R.string.not_authorized_expired),
                        errorDataBlock.operatorId
                    )
                )
            }
            is MppTokenExpired -> {
                // refreshMppToken is a suspend function, so it runs in the fragment's
                // lifecycleScope. Success reloads the data; failure shows the unauthorized transit
                // error.
                lifecycleScope.launch {
                    if (refreshMppToken()) {
                        model.updateData()
                    } else {
                        showTransitError("Unauthorized_Message")
                    }
                }
            }
            else -> {}
        }
    }

}
