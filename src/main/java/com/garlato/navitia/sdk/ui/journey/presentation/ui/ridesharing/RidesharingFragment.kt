/*
 * Shows the ridesharing offers for one journey: a summary card for the whole journey above a list
 * of offers, and tapping an offer opens the roadmap for that offer. The journey id, travel id and
 * the from and to pairs arrive as fragment arguments and are read into fields in onViewCreated.
 * Those fields are reused when building the roadmap. onViewCreated observes the view model's
 * LiveData, then asks it to fetch by journey id. Each emitted model fills the card and the
 * adapter. Taps, back presses, list drags and the screen display are reported to the optional
 * tracker.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.*
import com.garlato.navitia.sdk.engine.design.navigation.*
import com.garlato.navitia.sdk.engine.toolbox.extension.*
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.*
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.adapter.RidesharingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import javax.inject.Inject

class RidesharingFragment :
    JourneyBaseFragment(),
    RidesharingAdapter.RidesharingOfferItemClickListener,
    AccessibilityManager.AccessibilityStateChangeListener {
    /**
     * Stays empty until onViewCreated reads it from the arguments, so navigateToRoadmap must not
     * run before that.
     */
    private var from: Pair<String, String> = "" to ""
    private var journeyId: String = ""
    private var travelId: String = ""
    private var to: Pair<String, String> = "" to ""
    /**
     * Set in onCreateView; every later access uses !!, so any use before inflation throws.
     */
    private var binding: NavitiaJourneyFragmentRidesharingBinding? = null

    @Inject
    internal lateinit var ridesharingViewModel: RidesharingViewModel

    companion object {
        /**
         * The keys must match the ones read in onViewCreated; the pairs go into the bundle as
         * Serializable and are read back with getSerializable.
         */
        fun newInstance(journeyId: String, travelId: String, from: Pair<String, String>, to: Pair<String, String>) = RidesharingFragment().apply {
            arguments = bundleOf(
                "journey:arg:from" to from,
                "journey:arg:journeyId" to journeyId,
                "journey:arg:travelId" to travelId,
                "journey:arg:to" to to
            )
        }
    }

    /**
     * Opens the roadmap in this view's parent container, passing the tapped offer's index so the
     * roadmap shows that offer. It then reports the navigation event.
     */
    private fun navigateToRoadmap(index: Int) {
        parentFragmentManager.navigateTo(
            view.parentId(),
            RoadmapFragment.newInstance(
                JourneyType.RIDESHARING,
                journeyId,
                travelId,
                from,
                to,
                ridesharingOfferIndex = index
            )
        )
        onNavigate(JourneyNavigation.RIDESHARING_TO_ROADMAP)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated reads the lateinit ridesharingViewModel;
        // reading it earlier would throw UninitializedPropertyAccessException.
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onBackPressed() {
        // The back navigation event is reported before the base class handles the press.
        onBack(JourneyNavigation.RIDESHARING_BACK_TO_JOURNEYS)
        super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar and window are set up before inflation, on every view creation.
        setStatusBarColor(colors.primary.darken)
        configureWindow()
        binding = NavitiaJourneyFragmentRidesharingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * offerIndex is the adapter position of the tapped offer; it is tracked as a tap, then passed
     * unchanged to the roadmap.
     */
    override fun onOfferClick(offerIndex: Int) {
        tracker?.let {
            it.onJourney(
                JourneyScreen.RIDESHARING_OFFERS,
                EventType.TAP,
                JourneyScreen.RidesharingOffersObject.OFFER,
                ScreenObjectType.ITEM
            )
        }
        navigateToRoadmap(offerIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.root.gradientBackground(colors.primary.value, colors.secondary.value)
        // The casts throw if an argument is missing, so the fragment must be built through
        // newInstance.
        from = requireArguments().getSerializable("journey:arg:from") as Pair<String, String>
        journeyId = requireArguments().getString("journey:arg:journeyId") as String
        travelId = requireArguments().getString("journey:arg:travelId") as String
        // After this last argument, the fragment registers as an accessibility listener;
        // onDestroyView removes it, so the callback only runs while the binding exists.
        to = requireArguments().getSerializable("journey:arg:to") as Pair<String, String>
        (ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java) as AccessibilityManager)
            .addAccessibilityStateChangeListener(this)

        with(binding!!.textViewRidesharingOffersTitle) {
            text = config.title(context, Title.RIDESHARING)
            setTextColor(colors.primary.contrast)
        }
        with(binding!!.imageButtonRidesharingOffersBack) {
            tint(colors.primary.contrast)
            setOnClickListener {
                tracker?.let {
                    it.onJourney(
                        JourneyScreen.RIDESHARING_OFFERS,
                        EventType.TAP,
                        JourneyScreen.RidesharingOffersObject.BACK,
                        ScreenObjectType.BUTTON
                    )
                }
                onBackPressed()
            }
        }
        with(binding!!.recyclerViewRidesharing) {
            // The fragment itself is the click listener, so offer taps come back to onOfferClick.
            adapter = RidesharingAdapter(this@RidesharingFragment)
            setItemDecoration(VerticalSpaceItemDecoration(Dp(8)))
            colorizeEdgeEffect(colors.primary.value)
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only the start of a drag is tracked, so one swipe with its fling counts
                    // once, not once per state change.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        tracker?.let {
                            it.onJourney(
                                JourneyScreen.RIDESHARING_OFFERS,
                                EventType.SCROLL,
                                JourneyScreen.RidesharingOffersObject.LIST,
                                ScreenObjectType.LIST
                            )
                        }
                    }
                }
            })
        }
        // Observing starts before the fetch; since LiveData also hands its latest value to a new
        // active observer, the first model reaches handleRidesharing either way.
        observe(ridesharingViewModel.ridesharing, ::handleRidesharing)
        ridesharingViewModel.fetchRidesharing(journeyId)
        tracker?.let {
            it.onJourney(
                JourneyScreen.RIDESHARING_OFFERS,
                EventType.SHOW,
                null,
                null
            )
        }
    }

    /**
     * The listener is removed while requireContext is still valid, before the base teardown.
     */
    override fun onDestroyView() {
        (ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java) as AccessibilityManager)
            .removeAccessibilityStateChangeListener(this)
        super.onDestroyView()
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // Relies on the adapter set in onViewCreated; the new state is passed straight to it.
        val adapter = (binding!!.recyclerViewRidesharing.adapter as RidesharingAdapter)
        adapter.isAccessibilityEnabled = enabled
    }

    /**
     * Runs on every model emission, so every view it touches must be reset from that model rather
     * than built on top of the last one.
     */
    private fun handleRidesharing(ridesharing: RidesharingModel) {
        with(binding!!.cardViewRidesharingShortJourney) {
            contentDescription = context.journeyContentDescription(
                context.duration(ridesharing.travelDuration, useFullFormat = true),
                ridesharing.sections,
                true
            )
        }
        val features = config.features
        with(binding!!.includeRidesharingShortJourney) {
            with(flexboxLayoutViewShortJourneyFrieze) {
                // Clearing first keeps a repeat emission from adding a second set of section
                // views.
                removeAllViews()
                buildSectionFrieze(ridesharing.sections)
            }
            with(textViewViewShortJourneyPrice) {
                // Hidden when the feature is off or there is no price.
                if (features.showPrice && ridesharing.price != null) {
                    val value: String
                    val unit: String
                    // Prices in centimes are shown in euros
                    if (ridesharing.price!!.currency == "centime") {
                        // A value of 1250 centimes gives "12.50" with the euro sign; any other
                        // currency keeps its value and gets no unit.
                        value = "%.2f".format(ridesharing.price!!.value / 100)
                        unit = "\u20ac"
                    } else {
                        value = "%.2f".format(ridesharing.price!!.value)
                        unit = ""
                    }
                    // French resources put the unit after the amount ("12.50€"); others put it
                    // before ("€12.50").
                    text = if (resources.isFrench) "$value${unit}" else "${unit}$value"
                    forceVisible()
                } else forceGone()
            }
            with(textViewViewShortJourneyCarbon) {
                // A carbon of -1 or lower hides the text, while 0 is still shown.
                if (features.showCarbon && ridesharing.carbon > -1f) {
                    text = context.carbon(ridesharing.carbon)
                    forceVisible()
                } else forceGone()
            }
            with(textViewViewShortJourneyCalorie) {
                if (features.showCalories && ridesharing.calorie != null) {
                    text = context.getString(R.string.calorie_unit, ridesharing.calorie)
                    forceVisible()
                } else forceGone()
            }
            with(textViewViewShortJourneyTravelDuration) {
                setTextColor(colors.primary.value)
                text = context.travelDuration(ridesharing.travelDuration, true)
            }
            // Start and end times use the time pattern from the view's own resources.
            textViewViewShortJourneyTravelStart.text = ridesharing.startTime.format(
                DateTimePattern.time(textViewViewShortJourneyTravelStart.context.resources)
            )
            textViewViewShortJourneyTravelEnd.text = ridesharing.endTime.format(
                DateTimePattern.time(textViewViewShortJourneyTravelEnd.context.resources)
            )
        }
        (binding!!.recyclerViewRidesharing.adapter as RidesharingAdapter).update(ridesharing.ridesharingOffers)
    }
}
