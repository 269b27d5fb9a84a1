/*
 * Builds the bottom-sheet content shown for an EV charging point of sale, plus a second sheet that
 * lists its charging points. initPosDetails inflates the main sheet and fills in the zone,
 * availability, outlet rows grouped by power, background image, title and decoded details. It then
 * passes the root view and the optional action buttons to setContent, inherited from
 * OnStreetPosDetails. The charge button runs the caller's lambda and then replaces the sheet with
 * the outlets list, where picking a charging point opens EvCircularPaymentFragment.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.adapters.EvOutletsAdapter
import group.flowbird.mpp.databinding.EvBottomSheetButtonsBinding
import group.flowbird.mpp.databinding.EvBottomSheetFillBinding
import group.flowbird.mpp.databinding.EvBottomSheetOutletsListBinding
import group.flowbird.mpp.databinding.EvOutletItemBinding
import group.flowbird.mpp.fragments.EvCircularPaymentFragment
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.TextViewUnderliner
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.nio.charset.StandardCharsets

class EVPosDetails : OnStreetPosDetails() {
    /**
     * Fills the main sheet from posDetailsInitData. Buttons are attached only when at least one
     * charging point reports status "available"; otherwise a bordered "no available outlets" view
     * replaces the details card.
     */
    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    ) {
        val bottomSheetView =
            EvBottomSheetFillBinding.inflate(LayoutInflater.from(posDetailsInitData.context))
        val posNumber = bottomSheetView.header.posNumber
        val parkName = bottomSheetView.header.primaryText
        val posDetails = bottomSheetView.header.posDescription

        val pos = posDetailsInitData.pos
        val uiParams = posDetailsInitData.uiParams

        bottomSheetView.apply {
            // The zone label takes its number from getEVpos().posNumber, while the header further
            // down uses pos.posNumber.
            zoneId.text =
                String.format("%s %s", posDetailsInitData.context.getTranslatedString(R.string.zone_number), pos.getEVpos().posNumber)
            zoneId.applyTextColor(uiParams.success100)

        }
        // The match is exact and case-sensitive on "available". The result is null when
        // getChargingPoints() returns null.
        val availableOutlets = pos.getChargingPoints()?.filter { it.status == "available" }

        // This is true when there are no charging points at all or none of them is available, for
        // example 3 points that are all "occupied".
        val isPosNotAvailable =
            pos.getChargingPoints().isNullOrEmpty() || availableOutlets.isNullOrEmpty()

        // The city is preferred; when it is null, the name of the park found by parkCode is used,
        // and this can still end up null.
        val pos_name = pos.city ?: posDetailsInitData.context.parkFacilityProvider
            .getParkByCode(pos.parkCode)?.name

        var objectTitle = pos.objectTitle

        posDetails.visibility = View.VISIBLE

        if (isPosNotAvailable) {
            bottomSheetView.detailsCard.visibility = View.GONE
            bottomSheetView.noAvailableOutletsView.apply {
                this.visibility = View.VISIBLE
                // mutate() gives this view its own copy of the drawable, so changing its stroke
                // does not alter other views that use the same resource. The cast throws if the
                // drawable is missing or is not a GradientDrawable.
                val gradientDrawable = AppCompatResources.getDrawable(
                    this.context,
                    R.drawable.rounded_corners_rectangle
                )?.mutate() as GradientDrawable
                // stroke width dimension resource
                gradientDrawable.setStroke(
                    resources.getDimensionPixelSize(2131165347),
                    uiParams.black50
                )
                this.background = gradientDrawable
            }
        } else {
            // This branch runs only when both lists are non-null and non-empty, so neither !! can
            // throw.
            val availableOutletsAmount = availableOutlets!!.size
            val totalOutletsAmount = pos.getChargingPoints()!!.size

            bottomSheetView.apply {
                // Shows available over total, for example 1 available out of 4 charging points
                // gives "1/4".
                socketDesc.text = String.format(
                    "%s/%s",
                    availableOutletsAmount, totalOutletsAmount
                )
                socketDesc.applyTextColor(uiParams.black100)

                operatorName.text = String.format(
                    "%s - %s",
                    posDetailsInitData.context.getTranslatedString(R.string.operator_name),
                    " "
                )
                operatorName.applyTextColor(uiParams.black100)


                details.text =
                    "1 hour charging for free then 0.5 \u20AC / kWh Maximum charging time 7h per session"
                details.applyTextColor(uiParams.black100)

            }
        }

        // This calls the top-level ArrayList extension, not the private member of the same name.
        // Each resulting group becomes one row in outletsContainer, in the order its power value
        // first appears.
        val groupedChargingPoints =
            pos.getChargingPoints().groupByMaxElectricalPower()
        groupedChargingPoints.forEach { addOutletItem(bottomSheetView, posDetailsInitData.context, uiParams, it) }

        posDetails.apply {
            // The dimming overlay is hidden by default and shown again only when a background
            // image is requested.
            bottomSheetView.alphaFilter.visibility = View.GONE

            posDetailsInitData.pos.backgroundImage?.let {
                val dimensions = posDetailsInitData.context.resources.getIntArray(
                    R.array.pos_background_image_resolutions
                )
                val screenWidth = posDetailsInitData.context.resources.displayMetrics.widthPixels
                // pick the available image resolution closest to the screen width
                val closestDimension = dimensions.minByOrNull { Math.abs(it - screenWidth) }!!

                // The URL is the backgroundImage value followed directly by the width and
                // "px.png", so the stored value must end where the size suffix begins.
                Glide.with(posDetailsInitData.context)
                    .load("$it${closestDimension}px.png")
                    .centerCrop()
                    .into(bottomSheetView.backgroundImage)
                bottomSheetView.alphaFilter.visibility = View.VISIBLE

            }
        }
        // The condition matches !isPosNotAvailable, so the buttons view is null exactly when the
        // "no available outlets" view is shown.
        val view = if (if(availableOutlets.isNullOrEmpty() || pos.getChargingPoints().isNullOrEmpty()){
                false
            }else{
                true
            })
            createActionButtons(
            posDetailsInitData.context,
            posDetailsInitData,
            uiParams,
            posDetailsInitData.continueEVAction,
            posDetailsInitData.continueAction
        )
        else null

        if (uiParams.isShowPosNumberEnabled) {
            posNumber.applyTextColor(uiParams.black100)
            // Falls back to alternateName when posNumber is null. The park name is filled in only
            // in this branch.
            posNumber.text = String.format(
                "%s %s",
                posDetailsInitData.context.getTranslatedString(R.string.pos_number),
                pos.posNumber ?: pos.alternateName
            )

            parkName.text = pos_name
            parkName.applyTextColor(uiParams.black100)
        } else {
            posNumber.visibility = View.GONE
        }

        pos.details?.let {
            // Details are stored Base64-encoded and decoded as UTF-8. Android's Base64.decode
            // throws IllegalArgumentException on malformed input, which would stop the sheet from
            // being built.
            val decodedDetails = String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)
            objectTitle = pos.objectTitle + " \n " + decodedDetails
        }
        posDetails.text = objectTitle

        val rootView = bottomSheetView.root

        // The buttons view may be null here, in which case only the sheet body is passed on.
        setContent(posDetailsInitData, rootView, view)
    }

    /**
     * Keys each charging point by the sum of its non-null outlets' maxElectricalPower, counting a
     * null power as -1. A point whose outlets list is null gets a null key. groupBy keeps
     * first-appearance order, so outlets of 11000 and 11000 (key 22000) share a group with a
     * single 22000 outlet.
     */
    private fun groupByMaxElectricalPower(outlets: List<ChargingPoint>?): List<List<ChargingPoint>> {
        return outlets.orEmpty().groupBy { charging_point ->
            charging_point.outlets?.filterNotNull()?.sumOf { it.maxElectricalPower ?: -1 }
        }.values.toList()
    }

    /**
     * Adds one row for a group of charging points. The icon and power come from the first outlet
     * of the first point, while availability is counted across the whole group, for example 2 of 3
     * available gives "2/3".
     */
    private fun addOutletItem(
        bottomSheetView: EvBottomSheetFillBinding,
        context: AbstractActivity,
        uiParams: UiParams,
        chargingPoints: List<ChargingPoint>,
    ) {
        val outletItem = EvOutletItemBinding.inflate(LayoutInflater.from(context))
        val availableOutletsAmount = chargingPoints.filter { it.status == "available" }.size
        chargingPoints.firstOrNull()?.outlets?.firstOrNull()?.let {
            outletItem.apply {
                outletImage.setImageResource(it.outletTypeName.iconResId)
                // This is integer division, so 22000 shows as 22 and 3700 as 3. A null
                // maxElectricalPower leaves the inflated text in place.
                it.maxElectricalPower?.let { power ->
                    outletPower.text =
                        String.format("%s %s", power / 1000, context.getTranslatedString(R.string.outlet_energy_unit))
                }
                outletPower.applyTextColor(uiParams.black100)
            }
        }
        outletItem.apply {
            outletsAvailability.text = String.format("%s/%s", availableOutletsAmount, chargingPoints.size)
            outletsAvailability.applyTextColor(uiParams.black100)
        }
        bottomSheetView.outletsContainer.addView(outletItem.root)
    }

    @SuppressLint("InflateParams")
    private fun createActionButtons(
        context: AbstractActivity,
        posDetailsInitData: PosDetailsInitData,
        uiParams: UiParams,
        chargeAction: () -> Unit,
        parkingAction: (Pos) -> Unit,
    ): View {
        // Charge-only points hide the park-only button and relabel the main button to "charge
        // only".
        val isForChargingOnly = with(Pos) { posDetailsInitData.pos.isEVChargeOnlyPos() }

        val actionButtons = EvBottomSheetButtonsBinding.inflate(LayoutInflater.from(context))
        actionButtons.apply {
            parkOnlyButton.apply {
                if (isForChargingOnly) {
                    visibility = View.GONE
                } else {
                    applyColorOnButton(uiParams.tertiaryButton100)
                    applyTextColor(uiParams.primaryButton100)

                    text = context.getTranslatedString(R.string.park_only)
                    // The flag is read once when the buttons are built. Null or false leaves the
                    // button enabled, and later changes to the value do not update it.
                    val blockedAfterThreeUnsuccessfulPaymentAttempts =
                        context.flowbirdRepository.accountRepository
                            .blockedAfterThreeUnsuccessfulPaymentAttempts.value
                    isEnabled =
                        blockedAfterThreeUnsuccessfulPaymentAttempts == null || !blockedAfterThreeUnsuccessfulPaymentAttempts

                    setOnClickListener { view ->
                        handleParkingClick(parkingAction, posDetailsInitData, view)
                    }
                }
            }
            parkAndChargeButton.apply {
                applyColorOnButton(uiParams.success100)
                applyTextColor(uiParams.primaryButton100)

                text = if (isForChargingOnly)
                    context.getTranslatedString(R.string.charge_only)
                    else context.getTranslatedString(R.string.park_and_charge)

                // Passes this instance so the click handler can call the private showOutletsList
                // on it.
                setOnClickListener { view ->
                    handleChargeClick(chargeAction, this@EVPosDetails, posDetailsInitData, view)
                }
            }
            // The route image and label are styled even when the route button is hidden below.
            routeButtonImage.applyTintColorOnImageView(uiParams.tertiaryButton100)

            routeButtonLabel.apply {
                applyTextColor(uiParams.tertiaryButton100)

                TextViewUnderliner(this).underline()
            }

            if (uiParams.isNavigationToPosEnabled) {
                routeButton.setOnClickListener { view ->
                    handleRouteClick(context, posDetailsInitData, view)
                }
            } else {
                routeButton.visibility = View.GONE
            }
        }
        return actionButtons.root
    }

    /**
     * Replaces the sheet with a list of every charging point, not only the available ones. No
     * action buttons are passed, so the list view stands alone.
     */
    private fun showOutletsList(
        posDetailsInitData: PosDetailsInitData,
    ) {
        val bottomSheetView =
            EvBottomSheetOutletsListBinding.inflate(LayoutInflater.from(posDetailsInitData.context))
        val pos = posDetailsInitData.pos
        val context = posDetailsInitData.context
        val pos_name = pos.city ?: posDetailsInitData.context.parkFacilityProvider
            .getParkByCode(pos.parkCode)?.name
        bottomSheetView.apply {
            closeButton.applyColor(posDetailsInitData.context.uiParams.black50)

            posIcon.setImageBitmap(
                PosMarkerIconDrawableProvider.getPosBitmap(context, PosClassType.EV_CHARGING, posDetailsInitData.pos.color, posDetailsInitData.uiParams)
            )
            posNumber.text = String.format(
                "%s %s",
                context.getTranslatedString(R.string.pos_number),
                pos.posNumber ?: pos.alternateName
            )
            outletList.apply {
                // Selecting a row opens the circular payment fragment with the pos, the chosen
                // charging point and the current location, under the three bundle keys shown.
                val adapter =
                    EvOutletsAdapter(posDetailsInitData, pos.getChargingPoints()) { currentChargingPoint ->
                        posDetailsInitData.context.goToFragment(
                            EvCircularPaymentFragment::class.java.canonicalName, bundleOf(
                                "group.flowbird_current_parking" to pos,
                                "group.flowbird_current_charging_point" to currentChargingPoint,
                                "group.flowbird_current_location" to posDetailsInitData.currentLocation
                            )
                        )
                    }
                layoutManager = LinearLayoutManager(posDetailsInitData.context)
                this@apply.adapter = adapter
            }
            posDesc.applyTextColor(posDetailsInitData.context.uiParams.black50)
            posDesc.text = String.format(
                "%s %s",
                pos_name,
                posDetailsInitData.context.getTranslatedString(R.string.ev_details_page_title)
            )
        }

        val outletList = bottomSheetView.root

        setContent(posDetailsInitData, outletList, null)
    }

    companion object {
        /**
         * The caller's charge lambda runs first, then the outlets list is shown for the same data.
         */
        private fun handleChargeClick(
            function: () -> Unit,
            action: EVPosDetails,
            data: PosDetailsInitData,
            view: View
        ) {
            function()

            action.showOutletsList(data)
        }

        private fun handleRouteClick(
            context: AbstractActivity,
            data: PosDetailsInitData,
            view: View
        ) {
            // Opens a driving route in Google Maps to the pos object's coordinates.
            val (latitude, longitude) = Pair(
                data.pos.objectLatitude,
                data.pos.objectLongitude
            )
            NavigationUtils.showGoogleMapsWithRouteTo(
                context,
                latitude,
                longitude,
                NavigationUtils.NavigationMode.DRIVING
            )
        }

        /**
         * Forwards the selected pos to the caller's parking callback.
         */
        private fun handleParkingClick(action: (Pos) -> Unit, data: PosDetailsInitData, view: View) {
            action(data.pos)
        }
    }
}

/**
 * Groups the charging points by the max electrical power of their first outlet,
 * keeping the order in which each power value first appears.
 */
internal fun ArrayList<ChargingPoint>?.groupByMaxElectricalPower(): List<List<ChargingPoint>> {
    // Each group is compared only through its first member, and a new group is appended when
    // nothing matches. For example, powers 22000, 3700, 22000 give [[first, third], [second]].
    // Points with no outlets or a null power match one another, because null == null.
    val grouped = mutableListOf<MutableList<ChargingPoint>>()

    // A null receiver skips the loop and returns an empty list.
    this?.forEach { chargingPoint ->
        val index = grouped.indexOfFirst { group ->
            val firstChargingPoint = group.firstOrNull()
            val firstOutletPower = firstChargingPoint?.outlets?.firstOrNull()?.maxElectricalPower
            val chargingPointPower = chargingPoint.outlets?.firstOrNull()?.maxElectricalPower
            firstOutletPower == chargingPointPower
        }

        if (index == -1) {
            grouped.add(mutableListOf(chargingPoint))
        } else {
            grouped[index].add(chargingPoint)
        }
    }

    return grouped
}
