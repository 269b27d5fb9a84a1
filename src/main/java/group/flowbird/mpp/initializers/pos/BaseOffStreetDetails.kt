/*
 * Builds the bottom-sheet content for an off-street parking location: a header, a summary block
 * with photo, title, address, distance and price, a tab strip, and a bottom action bar.
 * initPosDetails is the entry point. It fills the summary, builds the tab titles, and wires a
 * listener that clears the container and inflates a fresh view for whichever tab is chosen. It
 * then shows the details view by hand and passes the root and bar to setContent. Subclasses supply
 * the how-to-park view and decide whether that tab exists, and they may override the bar and the
 * photos view.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.provider.FontsContractCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetDetailsBinding
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.databinding.BottomSheetHeadBinding
import group.flowbird.mpp.databinding.BottomSheetMainButtonLayoutBinding
import group.flowbird.mpp.databinding.BottomSheetMessageLayoutBinding
import group.flowbird.mpp.databinding.BottomSheetPhotosBinding
import group.flowbird.mpp.enumeration.DayOfWeek
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.AmenitiesAdapter
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.PhotosAdapter
import group.flowbird.mpp.initializers.SwipeIndicatorInitializer
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.ParkingData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.model.pojo.map.pos.TariffInformation
import group.flowbird.mpp.model.pojo.map.pos.TimeBlockSchedules
import group.flowbird.mpp.model.pojo.map.pos.TimeBlocks
import group.flowbird.mpp.model.pojo.map.pos.TimeSlotSchedules
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency

/**
 * Abstract base for off-street detail sheets; a concrete subclass only has to provide
 * getHowToParkView and isHowToParkEnabled, while the tab wiring, the summary and the details,
 * tariff and photo views are shared here.
 */
abstract class BaseOffStreetDetails : PosDetailsInitializer {
    /**
     * Called again every time the how-to-park tab is selected, because the listener empties the
     * container first; each call should therefore return a new, unattached view.
     */
    protected abstract fun getHowToParkView(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): View

    /**
     * Checked once while the tab titles are built; when it returns false no how-to-park tab is
     * created, so getHowToParkView is never reached.
     */
    protected abstract fun isHowToParkEnabled(pos: Pos): Boolean

    /**
     * Returns null when pos is null. A pos that ArriveFilters marks as not mobile gets the message
     * view. Any other pos gets the continue button, which forwards the pos to parkAction when
     * clicked.
     */
    protected open fun getBottomSheetBar(
        activity: AbstractActivity,
        pos: Pos?,
        parkAction: (Pos) -> Unit,
        parkReservationData: ParkReservationData?,
        uiParams: UiParams
    ): View? {
        var bottomSheetBar: View? = null

        if (pos != null) {
            val notMobileMessageView = getNotMobileMessageView(activity, uiParams)
            // The message view takes the place of the button, so the branch below only runs for a
            // pos that is not flagged as not mobile.
            if (ArriveFilters.isNotMobilePos(pos)) bottomSheetBar = notMobileMessageView

            if (bottomSheetBar == null) {
                // Unavailability does not hide the button; it only changes its colour and disables
                // it, as set in getOffStreetButton.
                val isUnavailablePos = ArriveFilters.isUnavailable(pos)
                bottomSheetBar =
                    getOffStreetButton(
                        activity,
                        onClickAction = {
                            parkAction(pos)
                        },
                        isUnavailablePos = isUnavailablePos,
                        uiParams = uiParams
                    )
            }
        }
        return bottomSheetBar
    }

    /**
     * Inflates a new header on each call; the close icon and the handle are tinted to suit whether
     * the pos has a background image behind them.
     */
    override fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View =
        BottomSheetHeadBinding.inflate(LayoutInflater.from(context)).apply {
            // These two defaults are replaced a few lines below by the
            // isDetailsShowHideLinkEnabled choice, which decides the final visibility of both
            // handles.
            textHandle.visibility = View.GONE
            swipeHandle.visibility = View.VISIBLE

            closeButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_close_24_px))
            closeButton.applyColor(uiParams.black50)

            // Exactly one of textHandle and swipeHandle ends up visible, depending on the flag.
            textHandle.visibility = if (uiParams.isDetailsShowHideLinkEnabled) View.VISIBLE else View.GONE
            swipeHandle.visibility = if (!uiParams.isDetailsShowHideLinkEnabled) View.VISIBLE else View.GONE

            // With a background image, the close button and swipe handle are tinted white100;
            // without one they stay black50. This replaces the black50 tint applied just above.
            if (pos?.backgroundImage.isNotNullOrEmpty()) {
                closeButton.applyColor(uiParams.white100)
                swipeHandle.applyColor(uiParams.white100)
            } else {
                swipeHandle.applyColor(uiParams.black50)
                closeButton.applyColor(uiParams.black50)
            }
        }.root

    /**
     * Builds the main continue button. For example, with isUnavailablePos true the background is
     * primary50 and the button is disabled. With it false the background is primary100, and the
     * button is enabled only when the blocked flag is exactly false.
     */
    @SuppressLint("InflateParams")
    private fun getOffStreetButton(
        context: AbstractActivity,
        icon: Drawable? = null,
        uiParams: UiParams,
        onClickAction: () -> Unit,
        isUnavailablePos: Boolean
    ): View =
        BottomSheetMainButtonLayoutBinding.inflate(LayoutInflater.from(context)).apply {
            // The label comes from the activity's translated strings, not from plain resources.
            bottomSheetButton.text =
                context.getTranslatedString(R.string.group_flowbird_mpp_button_continue)
            bottomSheetButton.setTextColor(uiParams.primaryButton100)
            // takeIf returns primary50 only when isUnavailablePos is true; otherwise it yields
            // null and the elvis falls back to primary100.
            bottomSheetButton.setBackgroundColor(
                uiParams.primary50
                    .takeIf { isUnavailablePos }
                    ?: uiParams.primary100
            )
            bottomSheetButton.setOnClickListener {
                onClickAction()
            }
            // icon defaults to null, and getBottomSheetBar never passes one, so this tint step
            // only runs for callers that supply an icon.
            icon?.let {
                bottomSheetButton.icon =
                    it.applyTintColorOnDrawable(uiParams.white100)
            }
            // Enabled only once the account is known not to be blocked
            bottomSheetButton.isEnabled =
                !isUnavailablePos && context.flowbirdRepository.accountRepository
                    .blockedAfterThreeUnsuccessfulPaymentAttempts
                    .value == false
        }.root

    /**
     * Builds the notice shown in place of the button for a pos flagged as not mobile: translated
     * text in black50 inside a rounded stroked background.
     */
    @SuppressLint("InflateParams")
    private fun getNotMobileMessageView(context: AbstractActivity, uiParams: UiParams): View =
        BottomSheetMessageLayoutBinding.inflate(LayoutInflater.from(context)).apply {
            notMobileGarageInfoMessage.text =
                context.getTranslatedString(R.string.group_flowbird_mpp_not_available_parking_now)
            notMobileGarageInfoMessage.setTextColor(uiParams.black50)

            // mutate gives this view its own copy of the drawable state, so changing the stroke
            // does not alter other users of the same resource. The cast requires the resource to
            // be a GradientDrawable.
            with(AppCompatResources.getDrawable(notMobileGarageInfoMessage.context, R.drawable.bg_with_stroke_16dp)?.mutate() as GradientDrawable) {
                setStroke(
                    notMobileGarageInfoMessage.resources.getDimensionPixelSize(R.dimen.size_2dp),
                    uiParams.black50
                )
                notMobileGarageInfoMessage.background = this
            }
        }.root

    /**
     * Colours the tab strip and appends one tab per title, in list order. It then asks FontManager
     * for the branded font for each tab. The font arrives through a callback, so the styled titles
     * may appear after the method has already returned.
     */
    private fun initBottomSheetTabs(
        tabLayout: TabLayout,
        tabTitles: ArrayList<String>,
        uiParams: UiParams
    ): TabLayout {
        tabLayout.setBackgroundColor(uiParams.white100)
        // The first colour is black100 with its alpha component set to 50 out of 255; both
        // remaining colours are secondary100.
        tabLayout.applyColorOnTabLayout(
            ColorUtils.setAlphaComponent(uiParams.black100, 50),
            uiParams.secondary100,
            uiParams.secondary100
        )

        tabTitles.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        // Loops over every tab in the layout, not only the ones just added, so any tab already
        // present also gets the font request.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                FontManager(tabLayout.context).getFont(
                    uiParams.fontFamily,
                    fontStyle = null,
                    callback = object : FontsContractCompat.FontRequestCallback() {
                        override fun onTypefaceRetrieved(typeface: Typeface?) {
                            super.onTypefaceRetrieved(typeface)
                            // Wrapping in a SpannableString keeps the plain text, so
                            // tab.text.toString() still matches the translated titles that the
                            // selection listener compares against.
                            val stabTitle = SpannableString(tab.text)
                            // When no typeface comes back, the tab text is still reassigned, just
                            // without the typeface span.
                            if (typeface != null)
                                stabTitle.setSpan(
                                    WhitebrandingTypefaceSpan(uiParams.fontFamily, typeface),
                                    0,
                                    stabTitle.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            tab.text = stabTitle
                        }
                    }
                )
            }
        }
        return tabLayout
    }

    /**
     * Inflates a new details view on each call; it is used both for the first display and each
     * time the details tab is selected.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    internal fun getDetailsView(
        context: AbstractActivity,
        pos: Pos,
        uiParams: UiParams
    ): View = BottomSheetDetailsBinding.inflate(LayoutInflater.from(context)).let { binding ->
        val parkingData = pos.parkingData

        binding.iconExtension.applyTintColorOnImageView(uiParams.success100)
        binding.labelExtension.applyTextColor(uiParams.success100)

        arrayOf(
            binding.amenitiesLabel,
            binding.generalInfoLabel,
            binding.generalInfo,
            binding.hoursOfOperationLabel,
            binding.hoursOfOperationValue,
            binding.spaceAvailabilityLabel,
            binding.spaceAvailabilityValue,
            binding.heightSizeLabel,
            binding.heightSizeValue,
            binding.widthSizeLabel,
            binding.widthSizeValue,
            binding.tariffInfoLabel,
            binding.tariffInfoValue
        ).forEach { mTextView ->
            mTextView.applyTextColor(uiParams.black100)
        }

        // Splits the service options into size rows and amenities. For example, take height
        // enabled with value 2.1, wifi enabled, and EV disabled. Then heightSizeValue reads "2.1
        // m" and the amenities list holds only wifi. A null options list yields an empty list.
        var filteredTagList: List<ServiceOptions>? = null
        parkingData?.serviceOptions?.let { fullTagList ->
            filteredTagList = mutableListOf()
            fullTagList.forEach {
                // toFilter means keep as an amenity. It starts as the enabled flag, so a disabled
                // option is never kept, even if it is a height or width entry.
                var toFilter = it.enabled
                if (it.enabled) {
                    // The keys are compared case-insensitively, so "MaximumHeadSpaceInMeters" also
                    // fills the height row.
                    val heightFilter = it.key.equals("maximumHeadSpaceInMeters", ignoreCase = true)
                    val widthFilter = it.key.equals("widthRestrictionInMeters", ignoreCase = true)

                    if (heightFilter) {
                        binding.heightSizeLabel.visibility = View.VISIBLE
                        binding.heightSizeValue.visibility = View.VISIBLE
                        binding.heightSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                        binding.heightSizeValue.text = "${it.value} m"
                    } else if (widthFilter) {
                        binding.widthSizeLabel.visibility = View.VISIBLE
                        binding.widthSizeValue.visibility = View.VISIBLE
                        binding.widthSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                        binding.widthSizeValue.text = "${it.value} m"
                    }
                    // Enabled height and width entries are shown in their own rows above and are
                    // left out of the amenities strip.
                    toFilter = !heightFilter && !widthFilter
                }
                if (toFilter) {
                    (filteredTagList as MutableList<ServiceOptions>).add(it)
                }
            }
        } ?: run { filteredTagList = emptyList() }

        // An empty result hides both the amenities label and the amenities list.
        val hasFilteredAmenities = !filteredTagList.isNullOrEmpty()
        binding.amenitiesRecyclerView.visibility =
            if (hasFilteredAmenities) View.VISIBLE else View.GONE
        binding.amenitiesLabel.visibility = if (hasFilteredAmenities) View.VISIBLE else View.GONE

        if (hasFilteredAmenities) {
            binding.amenitiesRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // hasFilteredAmenities guarantees the list is not null here. It is copied into a
                // new ArrayList for the adapter.
                adapter = AmenitiesAdapter(context, ArrayList(filteredTagList!!), uiParams)
            }
        }

        // The extension row needs isExtendable to be exactly true; both false and a missing
        // parkingData hide it.
        binding.allowsExtension.visibility =
            if (parkingData?.isExtendable == true) View.VISIBLE else View.GONE

        // Hours are shown as the raw string from parkingData; an empty or null value hides both
        // hours rows.
        val hasOperatingHours = parkingData?.hours.isNullOrEmpty().not()
        binding.hoursOfOperationLabel.visibility =
            if (hasOperatingHours) View.VISIBLE else View.GONE
        binding.hoursOfOperationValue.visibility =
            if (hasOperatingHours) View.VISIBLE else View.GONE
        if (hasOperatingHours)
            binding.hoursOfOperationValue.text = parkingData?.hours

        // For the status "limited", the text is the free-spaces string, then " | ", then the
        // remaining count, then the left string; with remaining 5 that reads "<free spaces> | 5
        // <left>". "unavailable" shows the zone-full string. Any other status, or none, gives null
        // and hides the rows.
        val availability = when (parkingData?.spaceAvailability?.status) {
            "limited" -> "${context.getTranslatedString(R.string.free_spaces)} | ${parkingData.spaceAvailability.remaining} ${
                context.getTranslatedString(
                    R.string.left
                )
            }"
            "unavailable" -> "${context.getTranslatedString(R.string.group_flowbird_mpp_details_zone_full_json)}"
            else -> null
        }
        val hasAvailability = !availability.isNullOrEmpty()
        binding.spaceAvailabilityLabel.visibility = if (hasAvailability) View.VISIBLE else View.GONE
        binding.spaceAvailabilityValue.visibility = if (hasAvailability) View.VISIBLE else View.GONE
        // The text is assigned even when it is null, which clears the value view while it is
        // hidden.
        binding.spaceAvailabilityValue.text = availability

        // The description and the disclaimers are joined with a line separator between them. The
        // disclaimers go one per line. CRLF is replaced before LF so that each pair is turned into
        // a single separator rather than two.
        val info =
            listOf(parkingData?.description ?: "", parkingData?.disclaimers?.joinToString("\n")
                ?.replace("\r\n", System.lineSeparator())
                ?.replace("\n", System.lineSeparator()) ?: "")
                .filter { it.isNotEmpty() }.joinToString(System.lineSeparator())

        // These rows are only ever switched to visible here; when info is empty their visibility
        // is left as the layout defines it. For example, a description "Open 24h" with the
        // disclaimers ["No cars"] gives "Open 24h" and "No cars" on separate lines. An empty
        // description adds no leading separator, because empty parts are filtered out.
        if (info.isNotEmpty()) {
            binding.generalInfoLabel.visibility = View.VISIBLE
            binding.generalInfo.visibility = View.VISIBLE
            binding.generalInfo.text = info
        }

        // Tariff Information
        val tariffInfoLabel = binding.tariffInfoLabel;
        val tariffInfoValue = binding.tariffInfoValue
        // Tariff rows are filled separately, because their text depends on which TariffInformation
        // subtype the data carries.
        bindTariffInfo(parkingData, tariffInfoLabel, tariffInfoValue, context)

        binding.root
    }

    /**
     * Hides both tariff rows when there is no tariffInformation. Otherwise it builds a multi-line
     * text according to the subtype, with every amount formatted for the tariff's currency by
     * ParkeonUtils.adaptCurrencyPositionToSymbol.
     */
    private fun bindTariffInfo(
        parkingData: ParkingData?,
        tariffInfoLabel: TextView,
        tariffInfoValue: TextView,
        context: AbstractActivity
    ) {
        val tariffInformation = parkingData?.tariffInformation
        val shouldShowTariffInformation = tariffInformation != null
        tariffInfoLabel.visibility =
            if (shouldShowTariffInformation) View.VISIBLE else View.GONE
        tariffInfoValue.visibility =
            if (shouldShowTariffInformation) View.VISIBLE else View.GONE
        val tariffInformationString = StringBuilder()
        if (shouldShowTariffInformation) {
            // Currency.getInstance needs a valid ISO 4217 code; it throws for a code it does not
            // recognise.
            val currency = Currency.getInstance(tariffInformation?.currency)
            when (tariffInformation) {
                is TariffInformation.StandardTariff -> {
                    tariffInformationString.append(
                        context.getTranslatedString(R.string.group_flowbird_mpp_per_hour_abbr_json)
                    ).append(" ").append(
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            tariffInformation.basePrice,
                            currency
                        )
                    ).appendLine().append(
                        context.getTranslatedString(R.string.capped_at_amount_daily_json)
                    ).append(" ").append(
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            tariffInformation.dailyCap.toFloat(),
                            currency
                        )
                    )
                }

                is TariffInformation.RushHoursTariff -> {
                    // Produces three lines: the hourly rate, the maximum per day, and the
                    // rush-hour rate. The last line has a parenthesised suffix listing the days,
                    // built from the Saturday and Sunday flags, and the start to end times. A time
                    // that fails to parse appends the text null, because appending a null String?
                    // to a StringBuilder writes "null".
                    tariffInformationString.append(
                        context.getTranslatedString(R.string.group_flowbird_mpp_per_hour_abbr_json)
                    ).append(" ").append(
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            tariffInformation.rate,
                            currency
                        )
                    ).appendLine()
                        .append(context.getTranslatedString(R.string.max_price_per_day_json))
                        .append(" ").append(
                            ParkeonUtils.adaptCurrencyPositionToSymbol(
                                tariffInformation.dailyRate,
                                currency
                            )
                        ).appendLine()
                        .append(context.getTranslatedString(R.string.rush_hour_json))
                        .append(" ").append(
                            ParkeonUtils.adaptCurrencyPositionToSymbol(
                                tariffInformation.rushHourRate,
                                currency
                            )
                        )
                        .append(" (").append(
                            DayOfWeek.getFormattedString(
                                context,
                                DayOfWeek.getDays(
                                    tariffInformation.includeSaturday,
                                    tariffInformation.includeSunday
                                )
                            )
                        ).append(" ").append(
                            tariffInformation.rushHourStartTime.toOffsetDateTime()
                                ?.getShortTime(context = context)
                        ).append(" - ").append(
                            tariffInformation.rushHourEndTime.toOffsetDateTime()
                                ?.getShortTime(context = context)
                        ).append(")")
                }

                is TariffInformation.TimeBlockTariff -> {
                    // For each schedule, one line lists its days and the next gives the start to
                    // end time. Then there is one line per time block, in the form "price <for>
                    // duration". Each line ends with a newline, so the text finishes with a
                    // trailing line break.
                    tariffInformation.schedules
                        ?.forEach { schedule: TimeBlockSchedules ->
                            tariffInformationString
                                .append(
                                    DayOfWeek.getFormattedString(
                                        context,
                                        DayOfWeek.valueToSet(schedule.daysOfWeek)
                                    )
                                )
                                .appendLine()
                                .append(schedule.startTime.toOffsetDateTime()?.getShortTime(context = context))
                                .append(" - ")
                                .append(schedule.endTime.toOffsetDateTime()?.getShortTime(context = context))
                                .appendLine()

                            schedule.timeBlocks?.forEach { timeBlock: TimeBlocks ->
                                tariffInformationString
                                    .append(
                                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                                            timeBlock.price,
                                            currency
                                        )
                                    )
                                    .append(" ")
                                    .append(context.getTranslatedString(R.string.group_flowbird_mpp_for_json))
                                    .append(" ")
                                    .append(
                                        timeBlock.duration.toOffsetDateTime()?.let {
                                            // The duration string goes through the same date
                                            // parsing as the times before IsoUtils.parseTimeCount
                                            // formats it; when parsing gives null, the text null
                                            // is appended.
                                            IsoUtils.parseTimeCount(it).getShortMode(context, false, false)
                                        }
                                    )
                                    .appendLine()
                            }
                        }
                }

                is TariffInformation.TimeSlotTariff -> {
                    // Starts with the maximum-per-day line, then adds one line per slot in the
                    // form "start - end: rate <for> timeframe". The colon is placed right after
                    // the end time.
                    tariffInformationString.append(
                        context.getTranslatedString(R.string.max_price_per_day_json)
                    ).append(" ").append(
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            tariffInformation.dailyRate,
                            currency
                        )
                    ).appendLine()
                    // A null schedules list leaves only the daily-rate line.
                    tariffInformation.schedules?.forEach { slot: TimeSlotSchedules ->
                        tariffInformationString
                            .append(slot.startTime.toOffsetDateTime()?.getShortTime(context = context))
                            .append(" - ")
                            .append("${slot.endTime.toOffsetDateTime()?.getShortTime(context = context)}:")
                            .append(" ")
                            .append(
                                ParkeonUtils.adaptCurrencyPositionToSymbol(slot.rate, currency)
                            )
                            .append(" ")
                            .append(context.getTranslatedString(R.string.group_flowbird_mpp_for_json))
                            .append(" ")
                            .append(slot.timeFrame.toOffsetDateTime()?.let {
                                IsoUtils.parseTimeCount(it).getShortMode(context, false, false)
                            })
                            .appendLine()
                    }
                }

                else -> {}
            }

            // For a subtype not matched above, the builder stays empty, yet both rows remain
            // visible with blank text.
            tariffInfoValue.text = tariffInformationString
        }
    }

    /**
     * Expects the pos to have non-null parkingData and images; both !! would throw otherwise.
     * initPosDetails only adds the photos tab when the images list is non-empty.
     */
    @SuppressLint("InflateParams")
    protected open fun getPhotosView(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): View =
        BottomSheetPhotosBinding.inflate(LayoutInflater.from(context)).let { binding ->
            val pictures = pos.parkingData!!.images!!

            // One indicator is created per picture, so indicator index i matches adapter position
            // i.
            val indicators =
                SwipeIndicatorInitializer.getIndicators(context, uiParams.black50, pictures.size)
            // The indicator container is cleared first, so only the freshly created indicators
            // appear.
            binding.indicatorsLayout.removeAllViews()
            indicators.forEach { binding.indicatorsLayout.addView(it) }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.photosRecyclerView)
            binding.photosRecyclerView.layoutManager = layoutManager
            binding.photosRecyclerView.adapter = PhotosAdapter(context, pictures)

            binding.photosRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The indicator only moves once scrolling stops. The snapped child's adapter
                    // position chooses which indicator is highlighted in primary100, while the
                    // rest use black50.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        snapHelper.findSnapView(layoutManager)?.let {
                            SwipeIndicatorInitializer.selectIndicator(
                                indicators,
                                uiParams.primary100,
                                uiParams.black50,
                                layoutManager.getPosition(it)
                            )
                        }
                    }
                }
            })
            // The first indicator is highlighted before any scroll, matching the first photo that
            // the list shows at start.
            SwipeIndicatorInitializer.selectIndicator(indicators, uiParams.primary100, uiParams.black50, 0)

            binding.root
        }

    /**
     * Builds the whole sheet each time it is called. It applies colours, loads the first photo,
     * and fills the title, address, distance and price. It then creates the tabs and their
     * listener, adds the details view, builds the bar, and hands everything to setContent.
     */
    @SuppressLint("InflateParams")
    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    ) {
        val context: AbstractActivity = posDetailsInitData.context
        val parent = posDetailsInitData.parent
        val uiParams = posDetailsInitData.uiParams
        val pos = posDetailsInitData.pos
        val parkingData = pos.parkingData
        val pictures = parkingData?.images
        val binding = BottomSheetFillBinding.inflate(LayoutInflater.from(context))

        val parkPhoto = binding.parkPhoto
        val title = binding.title
        val address = binding.address
        val distanceLabel = binding.distanceLabel
        val distanceValue = binding.distanceValue
        val priceLabel = binding.priceLabel
        val priceValue = binding.priceValue
        val container = binding.container
        val tabLayout = binding.tabLayout

        // Primary text such as the title, distance value and price value uses black100; the
        // secondary labels and the address use black50.
        arrayOf(title, distanceValue, priceValue).forEach {
            it.applyTextColor(uiParams.black100)
        }
        arrayOf(address, distanceLabel, priceLabel).forEach {
            it.applyTextColor(uiParams.black50)
        }

        // Only the first image is loaded, with a placeholder tinted primary100. When there are no
        // pictures, the let is skipped and a bundled vector picture is shown instead.
        pictures?.firstOrNull()?.let { image ->
            Glide.with(context)
                .load(image.url)
                .placeholder(NoTitleActivity.getImagePlaceholder(context, uiParams.primary100))
                .fitCenter()
                .into(parkPhoto)
        } ?: parkPhoto.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.background_instruction_picture_vector
            )
        )

        // The label and the pos number, wrapped in parentheses, are passed as the two format
        // arguments of the off_street_title resource.
        title.text = String.format(
            context.getString(R.string.off_street_title),
            pos.label, "(${pos.posNumber})"
        )

        // The operator name is used only when the uiParams flag allows it and the name is not
        // blank; otherwise it is null.
        val operatorName =
            parkingData?.operatorName.takeIf { uiParams.isOperatorNameDisplayEnabled && parkingData?.operatorName.isNotNullOrBlank() }

        // Each optional part is either an empty string or carries its own leading space. The
        // result is trimmed, so missing parts leave no stray space at the ends.
        address.text = String.format(
            context.getString(R.string.street_address_field),
            parkingData?.address ?: "",
            parkingData?.region?.let { " $it" } ?: "",
            parkingData?.postalCode?.let { " $it" } ?: "",
            if (operatorName == null) "" else " ($operatorName)"
        ).trim()

        // Without a current location both distance views are hidden; with one, the straight-line
        // distance to the pos is shown, in imperial or metric units according to
        // pos.imperialUnits.
        posDetailsInitData.currentLocation.let { currentLocation ->
            val hasCurrentLocation = currentLocation != null
            distanceLabel.visibility = if (hasCurrentLocation) View.VISIBLE else View.GONE
            distanceValue.visibility = if (hasCurrentLocation) View.VISIBLE else View.GONE
            currentLocation?.run {
                distanceValue.text = ParkeonUtils.getDisplayDistance(
                    distanceTo(pos.toLocation()),
                    pos.imperialUnits
                )
            }
        }

        val currency = parkingData?.currency
        val amount = parkingData?.amount
        // The price rows appear only when both currency and amount exist. An unavailable pos shows
        // the zone-full text in that row instead of the amount.
        val priceHasInfo = (parkingData != null && currency != null && amount != null)
        priceLabel.visibility = if (priceHasInfo) View.VISIBLE else View.GONE
        priceValue.visibility = if (priceHasInfo) View.VISIBLE else View.GONE
        if (priceHasInfo) {
            priceValue.text = when {
                ArriveFilters.isUnavailable(pos) -> {
                    context.getTranslatedString(R.string.group_flowbird_mpp_details_zone_full_json)
                }
                else -> {
                    ParkeonUtils.getFreeOrAmountLabel(
                        context, amount,
                        Currency.getInstance(currency)
                    )
                }
            }
        }

        // Tab order is fixed: details always comes first, then how-to-park if the subclass enables
        // it, then photos when at least one picture exists.
        val tabTitles = arrayListOf<String>()
        tabTitles.add(context.getTranslatedString(R.string.group_flowbird_mpp_json))
        if (isHowToParkEnabled(pos)) tabTitles.add(context.getTranslatedString(R.string.group_flowbird_mpp_how_to_park_json))
        if (!pictures.isNullOrEmpty()) {
            tabTitles.add(context.getTranslatedString(R.string.group_flowbird_mpp_photos_json))
        }

        initBottomSheetTabs(tabLayout, tabTitles, uiParams)

        // Tabs are told apart by their displayed text, compared with the same translated strings
        // used to create them. Each selection clears the container, inflates a new view, and logs
        // an analytics event with a bundle naming the tab. It then asks the parent to recompute
        // its height.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                container.removeAllViews()
                var tabBundle: Bundle? = null
                // Text that matches none of the titles yields a null view and a null bundle; the
                // event is still tracked and the container stays empty.
                var newSelectedTabView = when (tab?.text.toString()) {
                    context.getTranslatedString(R.string.group_flowbird_mpp_json) -> {
                        tabBundle = Bundle()
                        tabBundle.putString(
                            context.getString(R.string.simp_analytic_selected_tab),
                            context.getString(R.string.simp_analytic_details)
                        )
                        getDetailsView(context, pos, uiParams)
                    }
                    context.getTranslatedString(R.string.group_flowbird_mpp_how_to_park_json) -> {
                        tabBundle = Bundle()
                        tabBundle.putString(
                            context.getString(R.string.simp_analytic_selected_tab),
                            context.getString(R.string.simp_analytic_how_to_park)
                        )
                        getHowToParkView(context, pos, uiParams)
                    }
                    context.getTranslatedString(R.string.group_flowbird_mpp_photos_json) -> {
                        tabBundle = Bundle()
                        tabBundle.putString(
                            context.getString(R.string.simp_analytic_selected_tab),
                            context.getString(R.string.simp_analytic_photos)
                        )
                        getPhotosView(context, pos, uiParams)
                    }
                    else -> null
                }
                context.trackEvent(context.getString(R.string.simp_event_name_adv_sel_location_addons), tabBundle)
                newSelectedTabView?.let { container.addView(it) }
                parent.updateHeight()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselecting the current tab does nothing, so its existing view is kept as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The listener was attached after the tabs were added, and TabLayout selects the first
        // added tab without calling this listener. The details view is therefore added here by
        // hand, and no analytics event is logged for this first display.
        container.addView(getDetailsView(context, pos, uiParams))

        // The bar is built after the content, and either view may be null when passed on to
        // setContent.
        val barView = getBottomSheetBar(
            context,
            pos,
            posDetailsInitData.continueAction,
            parkReservationData,
            uiParams
        )

        setContent(posDetailsInitData, binding.root, barView)
    }

    /**
     * Returns null when getDateFromString yields null; otherwise it reads the parsed value in the
     * device's default time zone and turns it into an OffsetDateTime with that zone's offset.
     */
    private fun String.toOffsetDateTime(): OffsetDateTime? =
        this.getDateFromString()?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
}
