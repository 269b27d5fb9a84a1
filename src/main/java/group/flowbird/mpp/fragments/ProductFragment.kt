/*
 * Shows the parking product screen, where the user picks a start time and a payment mode.
 * onViewCreated sets up the toolbar and builds the pay-by-advance date picker, seeded with the
 * default order's start time or the current time, and then starts observing the view model. Each
 * non-null parking options value from the view model updates the picker's time and options and
 * rebuilds the mode tabs. When the first user type has tariff steps, two custom tabs switch the
 * child container between CircularPaymentFragment and ProductListFragment; otherwise the tabs are
 * hidden and the list is shown on its own. The picker must be assigned before initViewModel runs,
 * because the flow's onEach writes to it.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentProductBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.fragments.parking.ProductListFragment
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewInitializers.PayByAdvanceViewInitializer
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applySwitcherTheme
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class ProductFragment(
    private val screenNameResId: Int? = null
) : ScreenTrackAbstractFragment() {

    /**
     * Assigned in onViewCreated and read both by the options flow and by selectedTime, so neither
     * can be used before onViewCreated has run.
     */
    private lateinit var payByAdvanceViewInitializer: PayByAdvanceViewInitializer

    private val viewModel by viewModels<ProductViewModel> { viewModelFactory }
    override val trackScreenNameResId: Int? get() = screenNameResId

    private fun initViewModel() {
        // Null options are dropped, so applyParkingOptions only sees real values; startTime holds
        // UTC and is moved to the device zone for the picker.
        val flow = viewModel.selectedParkingOptions.filterNotNull().onEach { options ->
            payByAdvanceViewInitializer.apply {
                selectedOffsetDateTime = options.startTime.utcToOffset(ZoneId.systemDefault())
                this.options = options
            }

            applyParkingOptions(options)

        }
        // Collects the flow while the view lifecycle is active; the work is done in onEach
        FlowObserver(viewLifecycleOwner, flow) {}

        observeParkingFlow(viewModel)
    }
    /**
     * Position 0 shows CircularPaymentFragment and any other position shows ProductListFragment;
     * the child gets this fragment's own arguments. commitAllowingStateLoss lets a flow emission
     * swap the child even after state was saved, but such a swap is not kept on restore.
     */
    private fun showTabContent(position: Int) {
        val arg = arguments
        val fragment: Fragment = if (position == 0) {
            CircularPaymentFragment()
        } else {
            ProductListFragment()
        }
        fragment.arguments = arg
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_view, fragment, fragment.javaClass.canonicalName)
        transaction.commitAllowingStateLoss()
    }
    /**
     * A default order that is not an Order, or a start time that getDateFromString cannot turn
     * into a date, falls back to the current time in the device zone.
     */
    private fun getInitialDateTime(): OffsetDateTime {
        return getDateFromString((flowbirdRepository.accountRepository.getDefaultParkingOrder() as? Order)?.getStartTime())
            ?.utcToOffset(ZoneId.systemDefault())
            ?: getCurrentTime(ZoneId.systemDefault())
    }

    private fun applyParkingOptions(parkingOptions: ParkingOptions?) {
        // The predicate always matches, so this takes the first user type; null or empty lists
        // give null, and the screen is then left unchanged.
        val userTypeOption: UserType? =
            parkingOptions?.userTypes?.firstOrNull { _ -> true }

        if (null != userTypeOption) {

            val validationCodeViewInitializer =
                ValidationCodeViewInitializer(
                    requireActivity() as AbstractActivity, requireView(),
                    userTypeOption.isCodesServiceActive
                )
            val tabLayout = requireProductBinding().tabLayout
            // For example, 3 tariff steps make the tabs visible and open the circular payment tab,
            // while 0 steps hide the tabs and open the product list.
            val tabCount = userTypeOption.tariffGeneralInfo.tariffSteps.count()
            val tabVisibility: Int = if (tabCount > 0) {
                // Each emission rebuilds the tabs. Clearing first stops tabs and listeners from
                // piling up, and stops the old listener from firing when the new first tab is
                // auto-selected.
                tabLayout.clearOnTabSelectedListeners()
                tabLayout.removeAllTabs()
                tabLayout.addTab(
                    tabLayout.newTab().setCustomView(LayoutInflater.from(activity).inflate(R.layout.tabs_layout, null, false).apply {
                        val mTextView = findViewById<TextView>(R.id.switch_tab_item_text)
                        mTextView.text=getTranslatedString(R.string.TRANSLATE_ID_SIMPLE_MODE)
                        val mImageView = findViewById<ImageView>(R.id.switch_tab_item_image)
                        mImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.plus_simple))
                    })
                )
                tabLayout.addTab(
                    tabLayout.newTab().setCustomView(LayoutInflater.from(activity)
                        .inflate(R.layout.tabs_layout, null, false).apply {
                            findViewById<TextView>(R.id.switch_tab_item_text).text = getTranslatedString(R.string.TRANSLATE_ID_COMPLEX_MODE)
                            findViewById<ImageView>(R.id.switch_tab_item_image).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.plus_complex))
                        })
                )

                // Colours the tabs from the white-branding parameters for the selected and
                // unselected states.
                tabLayout.applySwitcherTheme(
                    requireContext(),
                    uiParams.primary100,
                    uiParams.secondary100,
                    uiParams.black100,
                    uiParams.black50
                )

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if(tab == null) return
                        showTabContent(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
                // The listener was added after the tabs, so the automatic selection of the first
                // tab did not reach it, and the first child has to be shown here.
                showTabContent(0)
                View.VISIBLE
            } else {
                showTabContent(1)
                View.GONE
            }
            tabLayout.visibility = tabVisibility

            // With ticket queuing, the plate comes from the order confirmation, or else from the
            // lttParkingOrder's car when that is an Order. With no plate, no dialog is shown.
            if(userTypeOption.isTicketQueuingApplied) {
                val plate: String? = flowbirdRepository.accountRepository.orderConfirmation?.vehiclePlate
                    ?: (flowbirdRepository.accountRepository.lttParkingOrder as? Order)?.car?.plate

                if (plate != null) {
                    screenManager?.displayAlertDialog(
                        getTranslatedString(R.string.TRANSLATE_ID_IMPERATIVE_VEHICLE_PLATE).format(plate),
                        R.string.TRANSLATE_ID_IMPERATIVE_VEHICLE_PLATE_DESCRIPTION
                    )
                }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so this screen shows no options menu entries.
        menu.clear()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no host activity this returns early: the picker is not created and the view model
        // is not observed.
        val activityNullable = activity as MainActivity? ?: return
        activityNullable.setDefaultToolbar(requireProductBinding().toolbar.root)
        // An operator name passed in the arguments selects the toolbar title icon.
        arguments?.getString("com.parkeon-mpp.androidapp.sis_theme")?.let {
            activityNullable.setTitleIcon(InterParkingOperator.getByName(it).getIcon(activityNullable))
        }
        activityNullable.supportFragmentManager.let {
            payByAdvanceViewInitializer = PayByAdvanceViewInitializer(
                view,
                it,
                getInitialDateTime(),
                uiParams,
                object : BaseParkingDateTimePicker.ParkingDateTimePickerListener {
                    // The picked time, which may be null, is converted to UTC before it goes to
                    // the view model, matching the UTC startTime read back in initViewModel.
                    override fun onDateTimePicked(newDate: OffsetDateTime?) {
                        viewModel.updateParkingOptions(newDate?.toUTC())
                        activityNullable.trackEvent(
                            activityNullable.getString(R.string.mpp_analytics_categpry_user),
                            activityNullable.getString(R.string.mpp_action_click_on_enable_pay_by_advance),
                            null,
                            null
                        )
                    }
                })
        }
        initViewModel()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductBinding {
        return FragmentProductBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the picker's current choice, or a freshly computed initial time if none is set.
     * Reading it before onViewCreated throws, because the lateinit picker is still unset.
     */
    val selectedTime: OffsetDateTime
        get() = payByAdvanceViewInitializer.selectedOffsetDateTime ?: getInitialDateTime()

    /**
     * The cast holds because initViewBinding inflates a FragmentProductBinding.
     */
    private fun requireProductBinding() = binding as FragmentProductBinding
}
