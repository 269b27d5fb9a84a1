/*
 * Shows the parking user types (statuses) from StatusListViewModel as a recycler list and handles
 * taps on them. The parkingOptions flow fills the list and records the parking timezone. The
 * favourite vehicle, or the default one if there is no favourite, is loaded from the local
 * database and decides which category icon each row shows. Tapping a type passes it to the view
 * model for selection, unless the type does not allow orders. In that case a popup is shown
 * instead, built from translated string resources whose names start with the type's wording key
 * prefix.
 */
package group.flowbird.mpp.fragments.parking

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.ParkingStatusSelectionBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getMediumTime
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

class StatusListFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<UserType>() {

    /**
     * Click handler handed to the base class through getOnClickAction; idx is an adapter position.
     * A type with isNoOrderAllowed never reaches the view model and can only open a popup.
     */
    private val onClickAction: (Int) -> Unit = { idx ->
        val type = adapter.getItemByIndex(idx) as UserType
        if (type.isNoOrderAllowed) {
            val prefix = type.wordingKeyPrefix
            when (prefix) {
                "lyon_resident.specific_period.pop_up.pollution" -> {
                    // Falls back to the device zone while timezone is still null, that is before
                    // parkingOptions has emitted or when it emitted null.
                    val time = type.getSpecificPeriodEndTime(timezone ?: ZoneId.systemDefault())
                    showPeriodEndPopup(prefix, time)
                }

                else -> {
                    // For any other prefix, a popup appears only when the prefix is non-null and a
                    // "<prefix>.message" resource exists; otherwise the tap does nothing.
                    if (prefix != null) {
                        val message = getWordingString(prefix, ".message")
                        if (message != null) {
                            showWordingPopup(message, prefix)
                        }
                    }
                }
            }
        } else {
            // The flag is true only when arguments exist and hold true under that key; missing
            // arguments or a missing key give false.
            viewModel.selectUserType(
                type,
                arguments?.getBoolean("group.flowbird.mpp#noParkingRightsCheck") == true
            )
        }

    }
    private val viewModel by viewModels<StatusListViewModel> { viewModelFactory }

    private val headerStringResId = R.string.home_status_list_header

    /**
     * Written by the parkingOptions flow in initViewModel and read when a pollution-period popup
     * is built.
     */
    private var timezone: ZoneId? = null
    /**
     * Filled asynchronously by loadFavoriteVehicle; until then every row is bound as if the
     * vehicle had no category.
     */
    private var vehicle : Vehicle? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel uses viewLifecycleOwner, so it can only run once the view exists, as it
        // does here.
        initViewModel()
        loadFavoriteVehicle()

        // Needed so that onCreateOptionsMenu is called
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        // This screen shows no menu items
        menu.clear()
    }


    /**
     * Resource names are the prefix plus ".title", ".link", ".button_link" and ".button_ok". The
     * negative button is added only when both the link and button_link resources exist. The
     * positive label is the button_ok text when it is non-empty; otherwise, including when the
     * resource is missing, it is the default OK string.
     */
    private fun showWordingPopup(
        message: String,
        prefix: String
    ) {
        context?.let { ctx ->
            Popup(ctx, uiParams).apply {
                setMessage(message)
                setCancelable(false)
                setTitle(getWordingString(prefix, ".title"))

                getWordingString(prefix, ".link")?.let {
                    getWordingString(prefix, ".button_link")?.let {
                        // This no-op listener stands in until the dialog is displayed, at which
                        // point the negative button gets a listener that opens the link.
                        setNegativeButton(it) { _, _ -> }
                    }
                }
                getWordingString(prefix, ".button_ok")?.also {
                    setPositiveButton(it.takeIf { it.isNotEmpty() }
                        ?: getTranslatedString(R.string.home_status_period_end_popup_ok_button)) { _, _ -> }
                } ?: setPositiveButton(getTranslatedString(R.string.home_status_period_end_popup_ok_button)) { _, _ -> }


            }.also { dialog ->
                displayDialog(dialog)
                // Uses the same two-resource check as when the button was added, so the link
                // listener is attached exactly when a negative button exists.
                getWordingString(prefix, ".link")?.let { wlink ->
                    getWordingString(prefix, ".button_link")?.let {
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setOnClickListener {
                                openLink(ctx, wlink)
                            }
                    }
                }
            }
        }
    }

    /**
     * Opens the link inside the app's SimpleWebViewActivity.
     */
    private fun openLink(ctx:Context, link: String) {
        val intent = SimpleWebViewActivity.getIntent(ctx, link)
        ctx.startActivity(intent)
    }

    /**
     * The ".message" resource is used as a format string, and the end time is substituted as
     * "<medium date> <medium time>". When the end time is null an empty string is substituted, and
     * when the message resource is missing the popup has a null message.
     */
    private fun showPeriodEndPopup(
        wordingKeyPrefix: String,
        specificPeriodEndTime: OffsetDateTime?
    ) {
        val context = requireActivity()
        val startDate =
            specificPeriodEndTime?.let { "${it.getMediumDate(context = context)} ${it.getMediumTime(context = context)}" }
                ?: ""
        val title =
            getWordingString(wordingKeyPrefix, ".title")
        val msg =
            getWordingString(wordingKeyPrefix, ".message").let {
                if (it != null)
                    String.format(
                        it,
                        startDate
                    )
                else null
            }
        // Passed as a resource id, whereas showWordingPopup passes the already translated OK
        // string.
        val okTxt = R.string.home_status_period_end_popup_ok_button

        requireContext().let { ctx ->
            Popup(ctx, uiParams).apply {
                setTitle(title)
                setMessage(msg)
                setPositiveButton(okTxt) { dialog, _ -> dialog.dismiss() }
            }
                .show()
        }
    }

    private fun initViewModel() {
        // All work happens in onEach, because the FlowObserver collector below is empty. A null
        // emission clears timezone and hands null items to the adapter.
        val parkingOptionsFlow = viewModel.parkingOptions
            .onEach { po ->
                timezone = po?.timezone
                adapter.setItems(po?.userTypes)
            }
        FlowObserver(viewLifecycleOwner, parkingOptionsFlow) {}
        observeParkingFlow(viewModel)
    }

    /**
     * Turns a missing resource into null by catching Resources.NotFoundException from
     * getTranslatedStringByName; other exceptions propagate. For example, prefix "p" and postfix
     * ".title" look up the name "p.title".
     */
    private fun getWordingString(
        prefixKey: String,
        postfixKey: String
    ): String? {
        return try {
            getTranslatedStringByName(prefixKey + postfixKey)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private inner class StatusViewHolder(
        view: View
    ) : AbstractRecyclerViewFragment<UserType>.ViewHolder(view) {

        private val labelTextView: TextView = view.findViewById(R.id.statusLabelTextView)
        private val expirationDateTextView: TextView = view.findViewById(R.id.expirationDateTextView)
        private val leftImageView: ImageView = view.findViewById(R.id.leftImageView)

        override fun updateUI(position: Int) {

            // A null item returns early and leaves the recycled views as they were last bound.
            val userType = adapter.getItemByIndex(position) as UserType? ?: return

            // Based on the single favourite vehicle, so every row resolves to the same category.
            val vehicleType: VehicleCategory? = VehicleCategory.getByIdentifier(vehicle?.category)

            labelTextView.text = userType.label

            // Reset on every bind, because the view may be recycled from a row that had an
            // expiration date.
            expirationDateTextView.isVisible = false
            userType.expirationDate?.let {
                expirationDateTextView.isVisible = true
                // The stored UTC string is parsed, shifted to the device zone and converted to
                // epoch milliseconds. If parsing yields null, the text and colour are not set.
                val friendlyTime = getDateFromString(it)
                    ?.utcToOffset(ZoneId.systemDefault())
                    ?.toInstant()?.toEpochMilli()

                friendlyTime?.also {
                    val date = DateUtils.formatDateTime(
                        this@StatusListFragment.context,
                        it,
                        (DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL)
                    )
                    val finalExpirationFormattedDate =
                        String.format("%s %s", getString(R.string.no_parking_right_until), date)
                    expirationDateTextView.text = finalExpirationFormattedDate

                    // An expiry more than two months after now is shown in black50. An expiry
                    // within two months, or already past, is shown in error100. For example, an
                    // expiry three months away is grey, and one in three weeks is the error
                    // colour.
                    Calendar.getInstance().apply {
                        add(Calendar.MONTH, 2)
                    }.let { twoMonthsFromNow ->
                        expirationDateTextView.setTextColor(
                            if (it > twoMonthsFromNow.timeInMillis) uiParams.black50
                            else uiParams.error100
                        )
                    }
                }
            }

            // EV rows show the category icon tinted success100 only for types that do not allow
            // orders. PMR rows always show their icon tinted secondary100. In the branches that
            // show an icon, the label colour is not reset to black100.
            when (vehicleType) {
                VehicleCategory.EV -> {
                    if (userType.isNoOrderAllowed) {
                        leftImageView.setImageResource(vehicleType.categoryIconId)
                        leftImageView.applyTintColorOnImageView(
                            uiParams.success100
                        )
                        leftImageView.isVisible = true
                    } else {
                        labelTextView.applyTextColor(uiParams.black100)
                        leftImageView.isVisible = false
                    }
                }

                VehicleCategory.PMR -> {
                    leftImageView.setImageResource(vehicleType.categoryIconId)
                    leftImageView.applyTintColorOnImageView(
                        uiParams.secondary100
                    )
                    leftImageView.isVisible = true
                }

                else -> {
                    labelTextView.applyTextColor(uiParams.black100)
                    leftImageView.isVisible = false
                }
            }

        }
    }

    override fun getHeaderStringResId(): Int = headerStringResId

    /**
     * Divider uses the base class padding, the dimension resource for its height and
     * uiParams.black20 for its colour.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration =
        RecyclerItemDecoration(
            itemDecorationPadding,
            dividerHeight = resources.getDimension(R.dimen.recycler_view_divider_height),
            dividerColor = uiParams.black20
        )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractRecyclerViewFragment<UserType>.ViewHolder {
        return StatusViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.parking_status_element, parent, false)
        )
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ParkingStatusSelectionBinding = ParkingStatusSelectionBinding.inflate(inflater, container, false)

    /**
     * Every row uses the single StatusViewHolder layout, so a single view type is returned.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getOnClickAction(): ((Int) -> Unit) = onClickAction

    /**
     * Uses the favourite vehicle, or the default one when there is no favourite.
     * notifyDataSetChanged then rebinds all rows so their icons reflect the loaded category. The
     * coroutine runs in the fragment's lifecycleScope, not the view's.
     */
    private fun loadFavoriteVehicle() {
        lifecycleScope.launch {
            vehicle = (flowbirdDBRepository.vehicleDao.getFavorite()
                ?: flowbirdDBRepository.vehicleDao.getDefault())?.toIdentifiedVehicle()
            adapter.notifyDataSetChanged()
        }
    }

}
