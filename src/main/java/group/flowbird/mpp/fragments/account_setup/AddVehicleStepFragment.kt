/*
 * Runs the account-setup step that registers a default vehicle, reusing the inherited add-vehicle
 * form and hiding most of its controls. On view creation it sets up the views, applies the UI
 * parameters, starts observing the view model and then asks for the first page of vehicles. An
 * empty page or a failed call shows the plate form. A non-empty page shows a card for one vehicle
 * and marks step 0 completed. The save button submits the form while it is visible and otherwise
 * moves the activity to selection fragment 1.
 */
package group.flowbird.mpp.fragments.account_setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleStepFragmentSetter
import kotlinx.coroutines.launch

/**
 * The resource id given here is what trackScreenNameResId returns, so each instance can be tracked
 * under its own step name.
 */
class AddVehicleStepFragment(
    private val screenNameResId: Int? = R.string.step_two,
) : AddVehicleFragment() {

    /**
     * This cast works only because initViewBinding inflates FragmentAddVehicleStepBinding; any
     * other binding type would throw here.
     */
    private val stepBinding
        get() = binding as FragmentAddVehicleStepBinding

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        // If there is no current customer or no category, the private-registration analytics
        // string is used.
        val customerCategory =
            flowbirdRepository.accountRepository.currentCustomer?.customerCategory?.category
                ?: getString(R.string.analytics_param_register_private_type)
        return arrayListOf(
            R.string.analytics_param_register_type to customerCategory,
        )
    }

    override val trackScreenNameResId: Int? get() {
        return screenNameResId
    }

    /**
     * Always returns true, so the inherited form treats every vehicle added in this step as the
     * default.
     */
    override fun isDefaultVehicle(): Boolean {
        return true
    }

    /**
     * The inherited form logic runs on the nested container rather than on this step's root
     * binding.
     */
    override val vehicleBinding: AddVehicleFragmentBinding get() = stepBinding.addVehicleContainer

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAddVehicleStepBinding =
        FragmentAddVehicleStepBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        AddVehicleStepFragmentSetter().setParams(binding, uiParams)
        // The observers are registered before refreshDefaultVehicle requests the page, so its
        // result reaches onVehiclesLoaded.
        observeViewModel()
        refreshDefaultVehicle()
    }

    // ── Init ──────────────────────────────────────────────────────────────────

    private fun initViews() = with(stepBinding.addVehicleContainer) {
        toolbar.root.visibility = View.GONE
        headerTextView.root.visibility = View.GONE
        tvVehicleTypeDesc.visibility = View.GONE
        notificationsLinearLayout.visibility = View.GONE
        vehicleStateLayout.visibility = View.GONE
        vehicleCategoryPickerRoot.visibility = View.GONE
        defaultCheckbox.isChecked = true // Mark any added vehicle as default
        saveCheckbox.visibility = View.GONE

        // Hide the default checkbox and clear the plate error once the view is laid out
        view?.post {
            defaultCheckbox.visibility = View.GONE
            plateInputField.error = null
        }
        // Hide bottom container
        floatingBottomButton.root.visibility = View.GONE

        infoIcon.visibility = View.GONE
        plateInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the plate text is non-empty and the offline
                // validation passes.
                stepBinding.saveButton.root.isEnabled =
                    !s.isNullOrEmpty() && plateValidator.offlineValidation()
            }
        })

        // Setup GAS Header section
        stepBinding.gasHeaderLayout.headerText.text = getTranslatedString(R.string.addPlate)
        stepBinding.gasHeaderLayout.headerMessageTextView.text =
            getTranslatedString(R.string.enter_plate_vehicle_message)

        stepBinding.saveButton.root.setOnClickListener { v ->
            if ((stepBinding.addVehicleContainer.root.visibility == View.VISIBLE)) {
                // The button is disabled while the job runs, to block repeated submits.
                // invokeOnCompletion enables it again whether the job succeeds, fails or is
                // cancelled.
                v.isEnabled = false
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        // Formatting runs in the same coroutine just before submitForm, so the
                        // submit reads the formatted plate.
                        formatPlateWithDashes(plateInputField)
                        submitForm()
                    }.manageProgressbarVisibility()
                }.invokeOnCompletion {
                    v.isEnabled = true
                }
            } else {
                navigateToSelectionFragment()
            }
        }

    }

    // ── State ─────────────────────────────────────────────────────────────────

    private fun setAddedState(added: Boolean) {
        val binding = stepBinding
        binding.addVehicleContainer.root.visibility = if (added) View.VISIBLE else View.GONE
        binding.itemVehicleContainer.root.visibility = if (added) View.GONE else View.VISIBLE
        binding.saveButton.root.visibility = View.VISIBLE
        binding.saveButton.root.text =
            if (added) getTranslatedString(R.string.edit)
            else getTranslatedString(R.string.add)
        // In form mode the button is enabled only when the plate is non-blank. In card mode it is
        // always enabled, because pressing it only navigates.
        binding.saveButton.root.isEnabled =
            if (added) binding.addVehicleContainer.plateInputField.editText?.text?.toString()
                ?.isNotNullOrBlank() == true else true

    }

    private fun showVehicleDetails(vehicle: IdentifiedVehicle?, isMultipleVehicle: Boolean) {
        val itemVehicleContainer = stepBinding.itemVehicleContainer

        // A null vehicle leaves the card's previous text unchanged, though the info label
        // visibility below is still updated.
        vehicle?.let {
            itemVehicleContainer.tvVehiclePlate.text = it.plate
            itemVehicleContainer.tvVehicleLabel.text = it.label
            val visible = !it.label.isNullOrEmpty()
            itemVehicleContainer.tvVehicleLabel.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        // INVISIBLE rather than GONE keeps the label's space in the layout when there is a single
        // vehicle.
        itemVehicleContainer.infoLabelContainer.visibility =
            if (!isMultipleVehicle) View.INVISIBLE else View.VISIBLE

    }

    // ── Navigation ────────────────────────────────────────────────────────────

    private fun markFirstStepCompleted() {
        // A null activity is treated like a finishing one, so nothing is recorded after the
        // fragment has detached.
        if (!(activity?.isFinishing ?: true) && activity is AccountSetupActivity) {
            (activity as AccountSetupActivity).setLastCompletedStep(0)
        }
    }

    private fun navigateToSelectionFragment() {
        if (!(activity?.isFinishing ?: true) && activity is AccountSetupActivity) {
            (activity as AccountSetupActivity).setSelectionFragment(1)
        }
    }

    // ── Data ──────────────────────────────────────────────────────────────────

    private fun refreshDefaultVehicle() {
        viewModel.getDefaultVehicleFromFirstPage()
    }

    // ── ViewModel ─────────────────────────────────────────────────────────────

    private fun observeViewModel() {
        viewModel.callError.observe(viewLifecycleOwner) {
            onCallError(it)
        }

        viewModel.vehiclesFirstPage.observe(viewLifecycleOwner) {
            onVehiclesLoaded(it)
        }
    }

    private fun onVehiclesLoaded(vehicles: List<IdentifiedVehicle>?) {
        // Both a null list and an empty list lead to the add form.
        if (vehicles.isNullOrEmpty()) {
            setAddedState(added = true)
        } else {
            setAddedState(added = false)
            val defaultVehicle = vehicles.firstOrNull { it.default == true }

            // The first vehicle flagged default is shown, otherwise the last one. Example: three
            // vehicles with none flagged shows the third, and the info label is visible because
            // the size is greater than 1.
            showVehicleDetails(defaultVehicle ?: vehicles.last(), isMultipleVehicle = vehicles.size > 1)

            markFirstStepCompleted()

        }
    }

    override fun onVehicleChanged(vehicle: IdentifiedVehicle?, actionRes: Int?) {
        // A saved vehicle is shown straight away while the page reloads in the background. The
        // step is then marked completed, a success snackbar is shown and the flow advances. A null
        // vehicle triggers only a reload.
        if (vehicle != null) {
            viewModel.getDefaultVehicleFromFirstPage()
            showVehicleDetails(vehicle, isMultipleVehicle = false)
            markFirstStepCompleted()
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.snack_group_step1,
                uiParams,
                vehicle.plate + "  " + getTranslatedString(R.string.added_success)
            )
            navigateToSelectionFragment()
        } else {
            refreshDefaultVehicle()
        }
    }

    /**
     * Any error, including a null one, just falls back to the add form; the error itself is not
     * shown.
     */
    private fun onCallError(e: ParkeonApiError?) {
        setAddedState(true)
    }
}
