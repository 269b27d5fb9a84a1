/*
 * Drives a map filter screen with eight parking-type checkboxes and an on-street availability
 * switch, backed by MapFiltersViewModel. initUIColors tints the icons, label and checkboxes from
 * the branding UiParams. initView wires every MCheckBox under the scroll view to
 * onFilterCheckChanged, which maps the box to a MapFilter and reports the new state to the view
 * model. subscribeView copies each filtersState value back onto the checkboxes and the switch. The
 * confirm action asks the view model to save the current filter state.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentFiltersMiniBinding
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

@StabilityInferred(parameters = 0)
class BetalaPFiltersFragment(override val trackScreenNameResId: Int? = null) : BaseMapFiltersFragment() {

    override val confirmButtonAction: () -> Unit = { viewModel.saveFiltersState() }
    /**
     * These are getters rather than stored fields, so each read goes through the current binding.
     */
    override val toolbar: Toolbar get() = getFiltersBinding().toolbar.root
    override val saveButton: Button get() = getFiltersBinding().floatingBottomButton.root
    override val onStreetAvailabilitySwitch: SwitchCompat get() = getFiltersBinding().onstreetAvailabilitySwitch
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFiltersMiniBinding {
        return FragmentFiltersMiniBinding.inflate(inflater, container, false)
    }

    override fun initUIColors(uiParams: UiParams) {
        val filterBinding = getFiltersBinding()
        filterBinding.parkingTypeLabel.applyTextColor(uiParams.primary100)
        filterBinding.run {
            arrayOf(
                onstreetIcon,
                offstreetIcon,
                garagesIcon,
                motorcycleIcon,
                evChargingIcon,
                accessibleIcon,
                busesIcon,
                serviceDaysIcon
            ).forEach {
                it.applyTintColorOnImageView(uiParams.primary100)
            }
        }
        // Checkboxes are looked up by type at call time, so an MCheckBox added to the layout gets
        // these colours with no change here; a disabled box is tinted black30.
        getCheckBoxes().forEach {
            it.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )
        }
        filterBinding.scrollView.setBackgroundColor(uiParams.white100)
    }

    /**
     * Inizializza il fragment dei filtri con i vari controlli
     */
    override fun initView(context: Context, uiParams: UiParams) {
        val filterBinding = getFiltersBinding()

        // The fragment is passed in so the companion's handler can reach its view model and update
        // the apply button.
        getCheckBoxes().forEach { mCheckBox ->
            mCheckBox.setOnCheckedChangeListener { compoundBtn, isChecked ->
                onFilterCheckChanged(filterBinding, this, compoundBtn, isChecked)
            }
        }
    }

    override fun subscribeView(viewModel: MapFiltersViewModel) {
        val filterBinding = getFiltersBinding()
        // Observing with viewLifecycleOwner ties the observer to the view, so updates stop once
        // the view is destroyed.
        viewModel.filtersState.observe(this.viewLifecycleOwner, Observer {
            applyFilterStates(
                filterBinding,
                this,
                it
            )
        })
    }

    /**
     * Collects MCheckBox views at any depth below the scroll view, and builds a new list on each
     * call.
     */
    private fun getCheckBoxes(): ArrayList<MCheckBox> =
        getFiltersBinding().scrollView.getAllViewsRecursivelyByType(MCheckBox::class)

    /**
     * The cast holds because initViewBinding inflates a FragmentFiltersMiniBinding.
     */
    private fun getFiltersBinding(): FragmentFiltersMiniBinding =
        binding as FragmentFiltersMiniBinding

    companion object {

        private fun onFilterCheckChanged(
            filterBinding: FragmentFiltersMiniBinding,
            context: BetalaPFiltersFragment,
            compoundBtn: CompoundButton,
            isChecked: Boolean
        ) {
            // Boxes are matched by reference against the binding's views. Every MCheckBox reaching
            // this handler must be one of the eight listed, because the null from the else branch
            // is dereferenced with !! below.
            val filter: MapFilter? = when {
                compoundBtn == filterBinding.onstreetCheckbox -> MapFilter.ON_STREET
                compoundBtn == filterBinding.offstreetCheckbox -> MapFilter.OFF_STREET
                compoundBtn == filterBinding.garagesCheckbox -> MapFilter.GARAGE
                compoundBtn == filterBinding.motorcycleCheckbox -> MapFilter.MOTORCYCLE
                compoundBtn == filterBinding.evChargingCheckbox -> {
                    // Only the EV charging box sends an analytics event, with no extra parameters,
                    // and it sends one both when the box is checked and when it is unchecked.
                    context.trackEvent(
                        context.getString(R.string.analytics_action_map_filters_ev_charging),
                        null
                    )
                    MapFilter.EV_CHARGING
                }
                compoundBtn == filterBinding.accessibleCheckbox -> MapFilter.ACCESSIBLE
                compoundBtn == filterBinding.busesCheckbox -> MapFilter.BUSES
                compoundBtn == filterBinding.serviceDaysCheckbox -> MapFilter.SERVICE_DAYS
                else -> null
            }
            context.viewModel.onCheckChanged(isChecked, filter!!)
            // Called after onCheckChanged, so it runs with the view model already holding the
            // change.
            context.updateApplyButtonAvailability()
        }

        private fun applyFilterStates(
            filterBinding: FragmentFiltersMiniBinding,
            context: BetalaPFiltersFragment,
            mapFiltersData: HashMap<MapFilter, Boolean>
        ) {
            // A filter missing from the map counts as unchecked. For example, a map holding only
            // GARAGE to true checks the garages box and clears the other seven boxes and the
            // switch.
            filterBinding.run {
                onstreetCheckbox.isChecked = mapFiltersData[MapFilter.ON_STREET] ?: false
                offstreetCheckbox.isChecked = mapFiltersData[MapFilter.OFF_STREET] ?: false
                garagesCheckbox.isChecked = mapFiltersData[MapFilter.GARAGE] ?: false
                motorcycleCheckbox.isChecked = mapFiltersData[MapFilter.MOTORCYCLE] ?: false
                evChargingCheckbox.isChecked = mapFiltersData[MapFilter.EV_CHARGING] ?: false
                accessibleCheckbox.isChecked = mapFiltersData[MapFilter.ACCESSIBLE] ?: false
                busesCheckbox.isChecked = mapFiltersData[MapFilter.BUSES] ?: false
                serviceDaysCheckbox.isChecked = mapFiltersData[MapFilter.SERVICE_DAYS] ?: false
                // The availability switch is driven by PARKING_PRESSURE and is reached through the
                // fragment's onStreetAvailabilitySwitch property.
                context.onStreetAvailabilitySwitch.isChecked =
                    mapFiltersData[MapFilter.PARKING_PRESSURE] ?: false
            }
        }
    }
}
