/*
 * Runs the arrive-mode map filter screen on top of BaseMapFiltersFragment. It wires the on-street
 * and off-street parking toggles and the facility checkboxes to MapFiltersViewModel, and dims the
 * sections that depend on which parking types are selected. Saved states flow back from the view
 * model's filtersState LiveData into the widgets through applyFilterStates. Each user change goes
 * to onCheckChanged and then re-evaluates the apply button. On confirm, the state is saved and an
 * analytics event is sent that lists the checked parking types and facility features.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.HashMap

/**
 * Open so other screens can extend it; the screen name used for tracking defaults to the arrive
 * filter string resource.
 */
open class ArriveFiltersFragment(
    override val trackScreenNameResId: Int? = R.string.track_screen_arrive_filter
) : BaseMapFiltersFragment() {

    /**
     * Casts the base class's binding on every access, so it only works once that binding came from
     * initViewBinding; any other binding type throws ClassCastException.
     */
    protected val typedBinding: FragmentMapFiltersBinding
        get() = binding as FragmentMapFiltersBinding

    override fun initView(context: Context, uiParams: UiParams) {
        typedBinding.apply {
            parkingTypeOnstreet.apply {
                iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_meter_parking)
                label = getTranslatedString(R.string.generic_on_street)
                // Updates the view model first, so refreshParkingTypeState reads the new on-street
                // value when it recomputes what is enabled.
                onCheckChangeListener = { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.ON_STREET)
                    refreshParkingTypeState()
                }
            }

            parkingTypeOffstreet.apply {
                iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_sign_parking)
                label = getTranslatedString(R.string.generic_off_street)
                onCheckChangeListener = { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.OFF_STREET)
                    refreshParkingTypeState()
                }
            }

            // Indoor and outdoor rows are hidden here, yet their checkboxes still get listeners
            // below and are still read by the confirm action.
            indoorRoot.visibility = View.GONE
            outdoorRoot.visibility = View.GONE

            reentryRoot.visibility = View.VISIBLE
            securityRoot.visibility = View.VISIBLE

            // The loop that follows attaches onFilterCheckChanged to every MCheckBox found under
            // both facility layouts, so each one must be among the checkboxes mapped in that
            // method.
            facilityTypesLayout.visibility = View.VISIBLE

            (getFacilityTypeCheckBoxes() + getFacilityFeatureCheckBoxes()).forEach { checkBox ->
                checkBox.setOnCheckedChangeListener { button, isChecked ->
                    onFilterCheckChanged(this@apply, this@ArriveFiltersFragment, button, isChecked)
                }
            }
        }
    }

    // Only off-street selected disables on-street availability; only on-street selected disables facility filters.
    private fun refreshParkingTypeState() {
        // Equal means both are checked or both are unchecked; for example, with neither selected,
        // every section stays enabled.
        if (viewModel.isEnabled(MapFilter.ON_STREET) == viewModel.isEnabled(MapFilter.OFF_STREET)) {
            setOnStreetAvailabilityEnabled(true)
            setFacilityTypesEnabled(true)
            setFacilityFeaturesEnabled(true)
        } else if (!viewModel.isEnabled(MapFilter.ON_STREET) && viewModel.isEnabled(MapFilter.OFF_STREET)) {
            setOnStreetAvailabilityEnabled(false)
            setFacilityTypesEnabled(true)
            setFacilityFeaturesEnabled(true)
        } else if (viewModel.isEnabled(MapFilter.ON_STREET) && !viewModel.isEnabled(MapFilter.OFF_STREET)) {
            setOnStreetAvailabilityEnabled(true)
            setFacilityTypesEnabled(false)
            setFacilityFeaturesEnabled(false)
        }
        // Runs after every parking-type toggle, because toggling changes the selection the apply
        // button depends on.
        updateApplyButtonAvailability()
    }

    /**
     * Disabling also turns off clicks and focus, so the dimmed switch cannot be toggled by touch
     * or keyboard.
     */
    private fun setOnStreetAvailabilityEnabled(isEnabled: Boolean) {
        onStreetAvailabilitySwitch.apply {
            alpha = if (isEnabled) 1f else 0.5f
            this.isEnabled = isEnabled
            this.isClickable = isEnabled
            this.isFocusable = isEnabled
        }
    }

    /**
     * Inflates with attachToParent false, leaving the fragment machinery to attach the root view.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMapFiltersBinding.inflate(inflater, container, false)

    /**
     * Colours only; which sections are enabled and their dimming are handled separately by the
     * set*Enabled methods.
     */
    override fun initUIColors(uiParams: UiParams) {
        typedBinding.apply {
            listOf(parkingTypeLabel, facilityTypeLabel, facilityFeaturesLabel).forEach {
                it.applyTextColor(uiParams.accent100)
            }

            val checkboxList = getFacilityTypeCheckBoxes() + getFacilityFeatureCheckBoxes()
            checkboxList.forEach {
                // Only results that are CheckBox instances get the checked, unchecked and text
                // colours; other matches are skipped.
                if (it is CheckBox) {
                    it.applyColorOnCheckBox(
                        uiParams.primary100,
                        uiParams.black30,
                        uiParams.black100
                    )
                }
            }

            listOf(facilityTypeSecondaryLabel, facilityFeaturesSecondaryLabel).forEach {
                it.applyTextColor(uiParams.black50)
            }

            listOf(
                securityIcon,
                evChargingIcon,
                accessibleIcon,
                attendedIcon,
                reentryIcon,
                indoorIcon,
                outdoorIcon
            ).forEach {
                it.applyTintColorOnImageView(uiParams.primaryIcon100)
            }

            // Paints the scroll view background with the theme's white so the filter list matches
            // the branding.
            scrollView.setBackgroundColor(uiParams.white100)
        }
    }

    override fun subscribeView(viewModel: MapFiltersViewModel) {
        // Captures the binding once at subscription, and the observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        val binding = typedBinding
        // Setting isChecked on a CompoundButton whose state changes fires its
        // OnCheckedChangeListener, so an emission that flips a facility checkbox also runs
        // onFilterCheckChanged for it.
        viewModel.filtersState.observe(viewLifecycleOwner) { filterStates ->
            applyFilterStates(binding, this, filterStates)
        }
    }

    /**
     * Saves the filters first, then reports the current checkbox states rather than the view
     * model's map.
     */
    override val confirmButtonAction: () -> Unit = {
            viewModel.saveFiltersState()

            val params = Bundle().apply {
                // Uses "; " only before off-street, so both checked gives the on-street text, ";
                // ", then the off-street text, while only off-street gives a value starting with
                // "; ".
                val parkingTypesPropertyFilter = StringBuilder().apply {
                    if (typedBinding.parkingTypeOnstreet.isChecked) {
                        append(MapFilter.ON_STREET.toString())
                    }
                    if (typedBinding.parkingTypeOffstreet.isChecked) {
                        append("; ").append(MapFilter.OFF_STREET)
                    }
                }.toString()
                // The bundle key comes from a string resource, resolved through requireContext, so
                // this must run while the fragment is attached.
                putString(requireContext().getString(R.string.parking_types_CAP), parkingTypesPropertyFilter)

            }.also { bundle ->
                val facilityFeaturesPropertyFilter = StringBuilder().apply {
                    // Features are appended in this fixed order with no separator; garages plus EV
                    // charging yields the GARAGE text immediately followed by the EV_CHARGING
                    // text.
                    if (typedBinding.surfaceLotsCheckbox.isChecked) {
                        append(MapFilter.SURFACE_LOTS.toString())
                    }
                    if (typedBinding.garagesCheckbox.isChecked) {
                        append(MapFilter.GARAGE.toString())
                    }
                    if (typedBinding.securityCheckbox.isChecked) {
                        append(MapFilter.SECURE.toString())
                    }
                    if (typedBinding.evChargingCheckbox.isChecked) {
                        append(MapFilter.EV_CHARGING.toString())
                    }
                    if (typedBinding.accessibleCheckbox.isChecked) {
                        append(MapFilter.ACCESSIBLE.toString())
                    }
                    if (typedBinding.attendedCheckbox.isChecked) {
                        append(MapFilter.ATTENDED.toString())
                    }
                    if (typedBinding.reentryCheckbox.isChecked) {
                        append(MapFilter.RE_ENTRY_ALLOWED.toString())
                    }
                    if (typedBinding.outdoorCheckbox.isChecked) {
                        append(MapFilter.OUTDOOR.toString())
                    }
                    if (typedBinding.indoorCheckbox.isChecked) {
                        append(MapFilter.INDOOR.toString())
                    }
                }.toString()


                // also passes the same Bundle that becomes params, so both keys end up in the
                // tracked event.
                bundle.putString(getString(R.string.facility_features_CAP), facilityFeaturesPropertyFilter)
            }

            trackEvent(getString(R.string.analytics_overview_filters_submit), params)
        }

    /**
     * Searches the feature layout recursively, so checkboxes nested in child rows are included.
     */
    private fun getFacilityFeatureCheckBoxes() =
        typedBinding.facilityFeaturesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    private fun getFacilityTypeCheckBoxes() =
        typedBinding.facilityTypesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    override val toolbar: Toolbar get() = typedBinding.toolbar.root

    override val onStreetAvailabilitySwitch: SwitchCompat get() = typedBinding.onstreetAvailabilitySwitch

    override val saveButton: Button get() = typedBinding.floatingBottomButton.root

    /**
     * Dims the facility-type checkboxes and both of their labels to half alpha and disables them;
     * nothing is recoloured.
     */
    private fun setFacilityTypesEnabled(enable: Boolean) {
        (getFacilityTypeCheckBoxes() + typedBinding.facilityTypeLabel + typedBinding.facilityTypeSecondaryLabel).forEach {
            it.apply {
                alpha = if (enable) 1f else 0.5f
                isEnabled = enable
            }
        }
    }

    /**
     * Handles each view kind differently: checkboxes are dimmed and disabled, labels are
     * recoloured, and icons are only retinted.
     */
    private fun setFacilityFeaturesEnabled(enable: Boolean) {
        // Reads uiParams once into a local so every view in the loop uses the same colour set.
        val params = uiParams
        (getFacilityFeatureCheckBoxes() + listOf(
            typedBinding.facilityFeaturesLabel,
            typedBinding.securityIcon,
            typedBinding.evChargingIcon,
            typedBinding.accessibleIcon,
            typedBinding.attendedIcon,
            typedBinding.reentryIcon,
            typedBinding.indoorIcon,
            typedBinding.outdoorIcon
        )).forEach {
            // CheckBox extends TextView in Android, so the CheckBox branch must come first, or
            // checkboxes would be recoloured instead of dimmed.
            when (it) {
                is CheckBox -> {
                    it.alpha = if (enable) 1f else 0.5f
                    it.isEnabled = enable
                }

                is TextView -> {
                    it.applyTextColor(
                        if (enable) params.secondary100 else params.secondary50
                    )
                    it.isEnabled = enable
                }

                is ImageView -> {
                    // Icons are retinted but never disabled, since they only show the state of the
                    // row they belong to.
                    it.applyTintColorOnImageView(
                        if (enable) params.primaryIcon100 else params.secondaryIcon100
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Any filter missing from the map is shown as unchecked; PARKING_PRESSURE drives the
         * on-street availability switch rather than a checkbox.
         */
        fun applyFilterStates(
            binding: FragmentMapFiltersBinding,
            fragment: ArriveFiltersFragment,
            filterStates: HashMap<MapFilter, Boolean>
        ) {
            with(binding) {
                parkingTypeOnstreet.isChecked = filterStates[MapFilter.ON_STREET] ?: false
                parkingTypeOffstreet.isChecked = filterStates[MapFilter.OFF_STREET] ?: false
                surfaceLotsCheckbox.isChecked = filterStates[MapFilter.SURFACE_LOTS] ?: false
                garagesCheckbox.isChecked = filterStates[MapFilter.GARAGE] ?: false
                securityCheckbox.isChecked = filterStates[MapFilter.SECURE] ?: false
                evChargingCheckbox.isChecked = filterStates[MapFilter.EV_CHARGING] ?: false
                accessibleCheckbox.isChecked = filterStates[MapFilter.ACCESSIBLE] ?: false
                attendedCheckbox.isChecked = filterStates[MapFilter.ATTENDED] ?: false
                reentryCheckbox.isChecked = filterStates[MapFilter.RE_ENTRY_ALLOWED] ?: false
                outdoorCheckbox.isChecked = filterStates[MapFilter.OUTDOOR] ?: false
                indoorCheckbox.isChecked = filterStates[MapFilter.INDOOR] ?: false
                fragment.onStreetAvailabilitySwitch.isChecked = filterStates[MapFilter.PARKING_PRESSURE] ?: false
            }
        }

        private fun onFilterCheckChanged(
            binding: FragmentMapFiltersBinding,
            fragment: ArriveFiltersFragment,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // Maps the changed checkbox to its filter by identity against the binding's views; an
            // unmapped button gives null.
            val filter = when (button) {
                binding.surfaceLotsCheckbox -> MapFilter.SURFACE_LOTS
                binding.garagesCheckbox -> MapFilter.GARAGE
                binding.securityCheckbox -> MapFilter.SECURE
                binding.indoorCheckbox -> MapFilter.INDOOR
                binding.outdoorCheckbox -> MapFilter.OUTDOOR
                binding.evChargingCheckbox -> {
                    // Logs an analytics event on every EV charging change, whether the box is
                    // checked or unchecked.
                    fragment.trackEvent(fragment.getString(R.string.analytics_map_filters_ev_charging), null)
                    MapFilter.EV_CHARGING
                }

                binding.accessibleCheckbox -> MapFilter.ACCESSIBLE
                binding.attendedCheckbox -> MapFilter.ATTENDED
                binding.reentryCheckbox -> MapFilter.RE_ENTRY_ALLOWED
                else -> null
            }
            // The non-null assertion throws NullPointerException for a button not listed above, so
            // any new checkbox in the facility layouts needs a branch here.
            fragment.viewModel.onCheckChanged(isChecked, filter!!)
            // Re-evaluated after every facility change so the apply button reflects the new
            // selection.
            fragment.updateApplyButtonAvailability()
        }
    }
}
