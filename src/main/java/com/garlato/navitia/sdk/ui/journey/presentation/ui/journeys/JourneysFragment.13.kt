package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.ImpossibleJourneysRequestException
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import javax.inject.Inject

class JourneysFragment : JourneyBaseFragment() {

    companion object {
        /**
         * Create a new instance of JourneysFragment
         * @param journeysRequest [JourneysRequest] A request to compute journeys
         * @param showBack [Boolean] Show back
         *
         * @return [JourneysFragment] New instance
         */
        @JvmStatic
        fun newInstance(journeysRequest: JourneysRequest? = null, showBack: Boolean = false): JourneysFragment =
                JourneysFragment().apply {
                    // These keys must match the ones read back in onViewCreated.
                    arguments = bundleOf(
                            "journey:arg:JourneysRequest" to journeysRequest,
                            "journey:arg:showBack" to showBack
                    )
                }
    }

    @Inject
    internal lateinit var journeysViewModel: JourneysViewModel

    private var binding: NavitiaJourneyFragmentJourneysBinding? = null
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var locationManager: LocationManager
    private var locationListener: LocationListener? = null
    private var hasOriginPlace: Boolean = false
    private var showBack: Boolean = false
    /**
     * The fragment starts in saved-journeys mode. Both fields begin equal.
     */
    private var previousMode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    private var mode: JourneysMode = previousMode
    private var clearedOriginId: String? = null
    private var clearedOriginLabel: String? = null
    private var clearedDestinationId: String? = null
    private var clearedDestinationLabel: String? = null
    internal var onBackExternal: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()
        // The binding is reused when it already exists. It is cleared only in onDestroy, so a view
        // rebuilt from the back stack keeps its fields and list state.
        if (binding == null) {
            binding = NavitiaJourneyFragmentJourneysBinding.inflate(inflater, container, false)
        }
        return requireBinding().root
    }

    override fun onDestroy() {
        journeysViewModel.cancelNextDeparturesTimer()
        // Updates are removed only if a listener was registered, so locationManager is touched
        // only after it was set.
        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }
        // After this, requireBinding throws, because casting null to the non-null binding type
        // fails. Use the binding only between onCreateView and onDestroy.
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        if (mode == JourneysMode.AUTO_COMPLETION) {
            val originIsNotMyPosition = requireBinding().textViewJourneysOrigin.text != getString(R.string.my_position)
                    && requireBinding().clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)

            val destinationIsNotMyPosition = requireBinding().textViewJourneysDestination.text != getString(R.string.my_position)
                    && requireBinding().clearableEditTextJourneysDestination.hint != getString(R.string.my_position)
            // The location is requested when at least one field, either its text or its hint, is
            // not "my position".
            journeysViewModel.fetchAutoCompletion(locationCalled = originIsNotMyPosition || destinationIsNotMyPosition)
        }
        super.onResume()
    }

    override fun onStart() {
        if (requireContext().hasLocation) {
            requestLocation()
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBack = requireArguments().getBoolean("journey:arg:showBack")
        // From Tiramisu on, the typed getParcelable overload is used. A missing or null request
        // falls back to an empty JourneysRequest, so journeysRequest is never null.
        journeysViewModel.journeysRequest =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable("journey:arg:JourneysRequest", JourneysRequest::class.java) else requireArguments().getParcelable<JourneysRequest>("journey:arg:JourneysRequest")) ?: JourneysRequest()

        // The launcher and locationManager are assigned here, before onStart. requestLocation in
        // onStart can therefore rely on them.
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }

        locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java) as LocationManager

        requireBinding().root.gradientBackground(colors.primary.value, colors.secondary.value)

        setupToolbar()
        setupPlaceFields()
        setupModeButtons()
        setupDateTimeButtons()
        setupTabs()
        bindOriginDestinationFields()

        requireBinding().contentLoadingProgressBarJourneys.indeterminateTintList = ColorStateList.valueOf(colors.secondary.value)

        setupRecyclerView()

        observe(journeysViewModel.autoCompletion, ::handleAutoCompletion)
        observe(journeysViewModel.bikeJourneys, ::handleBikeJourneys)
        observe(journeysViewModel.journeyDepartures, ::handleJourneyDepartures)
        observe(journeysViewModel.journeys, ::handleJourneys)
        observe(journeysViewModel.ridesharingJourneyDepartures, ::handleRidesharingJourneyDepartures)
        observe(journeysViewModel.ridesharingJourneys, ::handleRidesharingJourneys)
        observe(journeysViewModel.savedJourneys, ::handleSavedJourneys)
        observe(journeysViewModel.failure, ::handleFailure)

        // The order of the branches matters. Journeys already held by the view model win over the
        // arguments, so a rebuilt view does not start a new search.
        when {
            journeysViewModel.journeys.value != null -> {
                // This cast cannot fail, because the branch above checked the value for null.
                val journeys = journeysViewModel.journeys.value as JourneysModel
                if (mode != JourneysMode.SEARCH) {
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                } else {
                    if (journeysViewModel.requestForAvoidance) {
                        setLoadingState()
                        fetchJourneys()
                        // The flag is reset after the refetch, so the next rebuild shows the
                        // cached journeys instead of searching again.
                        journeysViewModel.requestForAvoidance = false
                    } else if (journeys.journeys.isNotEmpty()) {
                        displayJourneys(journeys, false)
                    }
                }
            }
            config.features.searchOnly -> {
                // On failure, the lambda throws ImpossibleJourneysRequestException in place of the
                // usual IllegalArgumentException. Search-only mode needs both places.
                require(journeysViewModel.journeysRequest.hasOrigin() && journeysViewModel.journeysRequest.hasDestination())
                { throw ImpossibleJourneysRequestException() }
                showSearch()
                setLoadingState()
                fetchJourneys()
            }
            journeysViewModel.journeysRequest.hasOrigin() && journeysViewModel.journeysRequest.hasDestination() -> {
                showSearch()
                setLoadingState()
                fetchJourneys()
            }
            // With only the origin known, it is shown and focus moves to the destination for
            // auto-completion. The next branch mirrors this for a known destination.
            journeysViewModel.journeysRequest.hasOrigin() -> {
                requireBinding().clearableEditTextJourneysOrigin.bindLocationField(journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)

                requireBinding().clearableEditTextJourneysDestination.askFocus(true)
                showAutoCompletion()
                journeysViewModel.fetchAutoCompletion(
                    locationCalled = requireBinding().textViewJourneysDestination.text != getString(R.string.my_position)
                            && requireBinding().clearableEditTextJourneysDestination.hint != getString(R.string.my_position)
                )
            }
            journeysViewModel.journeysRequest.hasDestination() -> {
                requireBinding().clearableEditTextJourneysDestination.bindLocationField(journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)

                requireBinding().clearableEditTextJourneysOrigin.askFocus(true)
                showAutoCompletion()
                journeysViewModel.fetchAutoCompletion(
                    locationCalled = requireBinding().textViewJourneysOrigin.text != getString(R.string.my_position)
                            && requireBinding().clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)
                )
            }
            else -> {
                showSavedJourneys()
                journeysViewModel.fetchSavedJourneys()
            }
        }
        updatePlaceLabels()
    }

    /**
     * This replaces the listener with a no-op, so later text changes trigger nothing.
     */
    private fun ClearableEditText.resetAfterTextChangedListener() {
        setAfterTextChangedListener { }
    }

    private enum class JourneysMode {
        AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS
    }

    private enum class Direction {
        DEPARTURE, ARRIVAL
    }

    /**
     * The cast throws a ClassCastException instead of returning null when the binding is absent.
     */
    private fun requireBinding(): NavitiaJourneyFragmentJourneysBinding {
        return binding as NavitiaJourneyFragmentJourneysBinding
    }

}
