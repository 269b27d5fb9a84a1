/*
 * Builds a map-filter screen where on-street and delivery-zone parking can be switched on or off,
 * along with an on-street availability switch. It hands the base filters fragment its own toolbar,
 * save button and switch, all taken from FragmentFiltersSmartDeliveryBinding. Each parking-type
 * row reports changes to MapFiltersViewModel.onCheckChanged. The view model's filtersState is
 * observed and written back into the rows and the switch, so the view model's state decides what
 * is shown. Saving calls saveFiltersState.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.databinding.FragmentFiltersSmartDeliveryBinding
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class SmartDeliveryFiltersFragment: BaseMapFiltersFragment() {
    /**
     * The base class gets no screen-name resource id.
     */
    override val trackScreenNameResId: Int?
        get() = null
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFiltersSmartDeliveryBinding {
        // attachToParent is false, so the view is not attached to the container here.
        return FragmentFiltersSmartDeliveryBinding.inflate(inflater, container, false)
    }

    /**
     * The base binding is cast again on every access, so this is usable only while the base
     * binding holds the view inflated above.
     */
    private val smartDeliveryBinding get() = binding as FragmentFiltersSmartDeliveryBinding


    override val toolbar: Toolbar get() {
        return smartDeliveryBinding.toolbar.root
    }

    override val saveButton: Button get() {
        return smartDeliveryBinding.floatingBottomButton.root
    }

    override val onStreetAvailabilitySwitch: SwitchCompat get() {
        return smartDeliveryBinding.onstreetAvailabilitySwitch
    }


    /**
     * The lambda reads viewModel only when it runs, not when the fragment is constructed.
     */
    override val confirmButtonAction: () -> Unit = {
        viewModel.saveFiltersState()
    }

    override fun initUIColors(uiParams: UiParams) {
        smartDeliveryBinding.parkingTypeLabel.apply {
            // Uses the fragment's own UI params rather than the argument
            applyTextColor(this@SmartDeliveryFiltersFragment.uiParams.accent100)
        }
    }

    override fun initView(context: Context, uiParams: UiParams) {
        smartDeliveryBinding.parkingTypeOnStreet.apply {
            iconDrawable =  AppCompatResources.getDrawable(context, group.flowbird.mpp.R.drawable.icon_onstreet)
            iconText = "40426"
            label = getTranslatedString(group.flowbird.mpp.R.string.parking_type_on_street_label)
            // The view model is updated first, then the apply button's availability is refreshed.
            onCheckChangeListener = {
                viewModel.onCheckChanged(it,MapFilter.ON_STREET)
                updateApplyButtonAvailability()
            }
        }
        smartDeliveryBinding.parkingTypeDelivery.apply {
            iconDrawable =  AppCompatResources.getDrawable(context, group.flowbird.mpp.R.drawable.icon_service_car)
            label = getTranslatedString(group.flowbird.mpp.R.string.parking_type_delivery_label)
            onCheckChangeListener = {
                viewModel.onCheckChanged(it,MapFilter.DELIVERY_ZONES)
                updateApplyButtonAvailability()
            }
        }
    }

    override fun subscribeView(viewModel: MapFiltersViewModel) {
        // The binding is read once and captured, so every later emission writes into this same
        // binding.
        val filtersBinding = smartDeliveryBinding
        // Observing with viewLifecycleOwner stops the updates when the fragment's view is
        // destroyed.
        viewModel.filtersState.observe(viewLifecycleOwner) {
            updateSwitches(filtersBinding, this, it)
        }
    }


    /**
     * A key missing from the map counts as unchecked. For example, {ON_STREET=true} checks the
     * on-street row and leaves the delivery row and the switch unchecked. PARKING_PRESSURE drives
     * the switch.
     */
    private fun updateSwitches(binding: FragmentFiltersSmartDeliveryBinding, fragment: SmartDeliveryFiltersFragment, filters: HashMap<MapFilter, Boolean>){
        binding.apply {
            parkingTypeOnStreet.isChecked = (filters[MapFilter.ON_STREET]) ?: false
            parkingTypeDelivery.isChecked = ((filters[MapFilter.DELIVERY_ZONES]) ?: false)
            fragment.apply {
                // The switch is reached through the fragment's override, which reads
                // onstreetAvailabilitySwitch from the current binding.
                onStreetAvailabilitySwitch.isChecked = ((filters[MapFilter.PARKING_PRESSURE]) ?: false)
            }

        }
    }
}
