/*
 * Lets the user pick a replacement vehicle for an existing order and submits the plate change
 * through the view model. A tap on a list item, or a newly added vehicle announced by
 * notification, opens a dialog comparing the current and new vehicle. Confirming calls
 * updatePlate, and the result comes back through the updatePlateResult LiveData into
 * handleUpdatePlateResult. That method either shows the confirmation screen or an error dialog; a
 * 422 error can resend the request with force set. The order ID and current plate come from the
 * arguments and must be read in onViewCreated before any request is sent.
 */
package group.flowbird.mpp.fragments.vehicles

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.PlateUpdateConfirmationInit
import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class UpdatePlateVehicleListFragment(
    override val trackScreenNameResId: Int? = null
) : VehicleListFragment() {

    companion object {
        /**
         * The keys here must match the ones read in onViewCreated. The plate and the order ID are
         * required there, while the category may be null.
         */
        fun createArguments(
            orderId: String,
            currentVehicleCategory: String?,
            currentVehiclePlate: String
        ) = bundleOf(
            "currentOrderIdForUpdate" to orderId,
            "currentVehicleCategory" to currentVehicleCategory,
            "currentVehiclePlate" to currentVehiclePlate
        )
    }

    /**
     * A tap on any row converts the adapter item to an IdentifiedVehicle and opens the comparison
     * dialog; no request is sent until the user confirms it.
     */
    private val vehicleAdapter = AddPickVehicleAdapter(uiParams) { vehicle -> confirmVehicleUpdate(vehicle.toIdentifiedVehicle()) }
    /**
     * Created through viewModels with the shared factory, so the instance is scoped to this
     * fragment and survives configuration changes; the viewModel override unwraps it on first
     * access.
     */
    private val viewModelLazy: Lazy<UpdatePlateVehicleListViewModel> = viewModels { viewModelFactory }

    private var currentVehicleCategory: String? = null
    private lateinit var currentVehiclePlate: String
    private lateinit var orderId: String
    private var canEditVehicles: Boolean = false
    /**
     * Holds the vehicle of the most recent request so that onRetryUpdate can resend the same
     * vehicle after a 422 error.
     */
    private lateinit var selectedVehicle: IdentifiedVehicle
    /**
     * Kept after a successful update so that an ON_NOTE_UPDATED notification can write the new
     * note into the order that is already confirmed.
     */
    private var confirmedOrder: OrderConfirmationJson? = null

    override val pagedListAdapter: AddPickVehicleAdapter get() = vehicleAdapter
    override val viewModel: UpdatePlateVehicleListViewModel get() = viewModelLazy.value
    private fun setUpViews() {
        // A missing customer or person counts as false, so the add button stays hidden unless the
        // flag is explicitly true.
        canEditVehicles = flowbirdRepository.accountRepository.currentCustomer?.person?.canEditVehicles == true
        vehicleBinding.fabVehicleAction.visibility = if (canEditVehicles) View.VISIBLE else View.GONE
        if (canEditVehicles) {
            vehicleBinding.fabVehicleAction.applyColorOnFloatingActionButton(
                uiParams.primary100,
                uiParams.primaryButton100
            )
        }
    }

    /**
     * Reads canEditVehicles, so it must run after setUpViews; called earlier, the flag would still
     * be false and the add button would get no click listener.
     */
    private fun setUpSwipeRefresh() {
        if (canEditVehicles) {
            vehicleBinding.fabVehicleAction.setOnClickListener { onAddVehicleClick(it) }
        }
    }

    /**
     * Stores the vehicle before sending so that a later retry reuses it, then builds the request
     * from an empty order filled with the vehicle's data.
     */
    private fun updatePlate(identifiedVehicle: IdentifiedVehicle, force: Boolean) {
        selectedVehicle = identifiedVehicle
        val plateCarUpdateOrder = InitUtils.initEmptyOrderToModyCarPlate(activity, identifiedVehicle)
        viewModel.updatePlate(plateCarUpdateOrder, orderId, force)
    }

    private fun buildReplaceView(
        activity: Activity,
        vehiclePlate: String,
        vehicleCategory: String?,
        vehicle: IdentifiedVehicle
    ): View {
        val inflater = activity.layoutInflater
        // Inflated with attachToRoot set to false; the fragment's root view serves only for layout
        // params, and the result is attached by the Popup.
        val gateLayout = inflater.inflate(R.layout.sticker_plate_update, view as? ViewGroup, false)
        val currentCarImage: ImageView? = gateLayout.findViewById(R.id.current_car_image)
        val newCarImage: ImageView? = gateLayout.findViewById(R.id.new_car_image)
        val currentVehicleLicensePlate: TextView? = gateLayout.findViewById(R.id.current_vehicle_licensePlate)
        val newVehicleLicensePlate: TextView? = gateLayout.findViewById(R.id.new_vehicle_licensePlate)

        // The current side shows the plate and category passed in from the arguments, and the new
        // side shows the picked vehicle, both tinted with primary100.
        currentCarImage?.setImageDrawable(getVehicleIconDrawable(gateLayout, vehicleCategory))
        currentVehicleLicensePlate?.apply {
            applyTextColor(uiParams.primary100)
            text = vehiclePlate
        }
        currentCarImage?.applyTintColorOnImageView(uiParams.primary100)

        newCarImage?.setImageDrawable(getVehicleIconDrawable(gateLayout, vehicle.category))
        newVehicleLicensePlate?.apply {
            applyTextColor(uiParams.primary100)
            text = vehicle.plate
        }
        newCarImage?.applyTintColorOnImageView(uiParams.primary100)

        return gateLayout
    }

    /**
     * Tints the drawable before it is assigned to the image view.
     */
    private fun getVehicleIconDrawable(view: View, vehicleCategory: String?): Drawable? =
        AppCompatResources.getDrawable(
            view.context, resHelper.getVehicleIconId(vehicleCategory)
        )?.applyTintColorOnDrawable(uiParams.primary100)

    /**
     * The Boolean selects the error handling. When it is true, every error goes to
     * onUnSuccessResponse. When it is false, a 422 code opens the retry dialog, a 424 code opens
     * the closing dialog, and other codes fall back to onUnSuccessResponse. A success shows the
     * confirmation in both cases, for example an error of 422 with false offers a retry.
     */
    private fun handleUpdatePlateResult(result: Pair<HttpResult<Any?>, Boolean>) {
        val dataObject = result.first
        val defaultCase = result.second
        if (defaultCase) {
            if (dataObject is HttpResult.Success) {
                showConfirmation(dataObject.data as OrderConfirmationJson?)
            } else if (dataObject is HttpResult.Error) {
                onUnSuccessResponse(dataObject.parkeonApiError)
            }
        } else {
            if (dataObject is HttpResult.Success) {
                showConfirmation(dataObject.data as OrderConfirmationJson?)
            } else if (dataObject is HttpResult.Error) {
                when (dataObject.parkeonApiError.responseErrorCode) {
                    422 -> showRetryDialog()
                    424 -> showCloseErrorDialog()
                    else -> onUnSuccessResponse(dataObject.parkeonApiError)
                }
            }
        }
    }

    private fun onAddVehicleClick(v: View?) {
        // Stops early when adding is not allowed; otherwise it ends any active search before
        // moving to AddVehicleFragment, passing the current item count.
        if (!addingNewVehicleAllowed()) return
        searchMode?.finish()
        screenManager?.goToFragment(
            AddVehicleFragment::class.java.canonicalName,
            AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
            false
        )
    }

    /**
     * The order is stored even when it is null, and the screen and event are tracked in both
     * cases; only a non-null order opens the confirmation screen.
     */
    private fun showConfirmation(jsonOrder: OrderConfirmationJson?) {
        confirmedOrder = jsonOrder
        jsonOrder?.let {
            showConfirmationScreen(it)
        }
        trackScreen(getString(R.string.stats_screen_update_plate_confirmation))
        trackEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.StatActVoirRecap),
            null
        )
    }

    private fun showConfirmDialog(vehiclePlate: String, vehicleCategory: String?, vehicle: IdentifiedVehicle, activity: Activity) {
        val confirmDialog = Popup(activity, uiParams)
        confirmDialog.setIcon(R.drawable.logo)
        confirmDialog.setView(buildReplaceView(activity, vehiclePlate, vehicleCategory, vehicle))
        confirmDialog.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
            onConfirmUpdate(vehicle, dialog, which)
        }
        confirmDialog.setNegativeButton(R.string.cancel)
        displayDialog(confirmDialog)
    }

    /**
     * Force is the inverse of isCheckPermitOnUpdatePlate. When the permit check is on, the first
     * attempt is sent unforced, so the server can answer with 422 or 424.
     */
    private fun onConfirmUpdate(vehicle: IdentifiedVehicle, dialog: DialogInterface, which: Int) {
        searchMode?.finish()
        dialog.dismiss()

        updatePlate(vehicle, !uiParams.isCheckPermitOnUpdatePlate)
    }

    private fun confirmVehicleUpdate(vehicle: IdentifiedVehicle) {
        activity?.let {
            showConfirmDialog(currentVehiclePlate, currentVehicleCategory, vehicle, it)
        }
    }

    private fun showCloseErrorDialog() {
        val confirmDialog = Popup(requireContext(), uiParams, R.string.plate_update_permit_cannot_be_processed)
        confirmDialog.setMessage(R.string.plate_update_permit_permit_block)
        confirmDialog.setPositiveButton(R.string.close) { dialog: DialogInterface, which: Int ->
            onCloseErrorConfirm(
                dialog,
                which
            )
        }
        displayDialog(confirmDialog)
    }

    private fun onCloseErrorConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // A 424 error cannot be retried, so closing the dialog also leaves this screen through the
        // activity's back handling.
        requireActivity().onBackPressed()
    }

    private fun showRetryDialog() {
        val confirmDialog = Popup(requireContext(), uiParams, R.string.plate_update_permit_plate_update_failed)
        confirmDialog.setMessage(R.string.plate_update_permit_recommend_try_again)
        confirmDialog.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
            onRetryUpdate(
                dialog,
                which
            )
        }
        confirmDialog.setNegativeButton(R.string.cancel)
        displayDialog(confirmDialog)
    }

    private fun onRetryUpdate(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The retry always sends force set to true, using the vehicle stored by the failed
        // attempt.
        updatePlate(selectedVehicle, true)
    }

    override fun onNotification(notification: Int, `object`: Any?) {
        super.onNotification(notification, `object`)
        when (notification) {
            // A vehicle created from the add screen goes straight to the comparison dialog, so the
            // user does not have to find it in the list.
            NotificationCenter.ON_VEHICLE_ADDED -> confirmVehicleUpdate(`object` as IdentifiedVehicle)
            // Applied only when an order has already been confirmed; otherwise the note is
            // ignored.
            NotificationCenter.ON_NOTE_UPDATED -> confirmedOrder?.apply {
                note = `object` as String
            }
        }
    }

    private fun showConfirmationScreen(order: OrderConfirmationJson) {
        (activity as ResultActivity?)?.let {
            // The ticket mode is set on the order before it is handed over, so the shared
            // confirmation flow treats it as a plate update.
            order.ticketMode = TicketMode.PLATE_UPDATE
            PlateUpdateConfirmationInit().show(it, order, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().apply {
            currentVehicleCategory = getString("currentVehicleCategory")
            // A missing plate or order ID throws here, since every later request and dialog relies
            // on these lateinit fields.
            currentVehiclePlate = getString("currentVehiclePlate") ?: throw IllegalArgumentException("No Vehicle plate")
            orderId = getString("currentOrderIdForUpdate") ?: throw IllegalArgumentException("No Order ID")
        }

        // Order matters here: setUpViews sets canEditVehicles, which setUpSwipeRefresh then reads.
        setUpViews()
        observeViewModel()
        setUpSwipeRefresh()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties the observer to the view, so results are not
        // delivered after the view is destroyed.
        viewModel.updatePlateResult.observe(viewLifecycleOwner) {
            handleUpdatePlateResult(it)
        }
    }

}
