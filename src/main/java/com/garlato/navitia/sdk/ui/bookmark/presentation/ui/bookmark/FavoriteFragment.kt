/*
 * Shows the user's saved favourites in a three-page ViewPager2 with a matching TabLayout:
 * transports at page 0, journeys at 1 and addresses at 2. Selecting a page asks the injected
 * FavoriteViewModel to fetch that page's list. Observed view-model streams push lists, next
 * departures and availability into the shared FavoritePagerAdapter. A tap on an item opens a
 * bottom-sheet modal whose delete, edit and navigation callbacks are handed over through a
 * fragment result. The view-model must be injected in onAttach before onViewCreated subscribes to
 * it, and onDestroyView detaches the listeners and stops the refresh timers.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.ui.unit.Dp
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.spaceBetween
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkNavigation
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseFragment
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkFragmentFavoriteBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkTabFavoriteBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AddressType
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteAddressModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteBssStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteParkingModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoritePlaceModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.SectionModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteAddressViewHolder
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteBssStationViewHolder
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteJourneyViewHolder
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoritePagerAdapter
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteParkingViewHolder
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoritePlaceViewHolder
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteStationViewHolder

import javax.inject.Inject

/**
 * The page positions 0, 1 and 2 appear as bare literals in both the page callback and the tab
 * titles, so the two `when` blocks must be kept in step.
 */
@Suppress("MagicNumber")
class FavoriteFragment : BookmarkBaseFragment() {
    /**
     * Copied from the arguments in onViewCreated. Until then it is false, so a back press that
     * arrives earlier is ignored.
     */
    private var showBack = false

    @Inject
    internal lateinit var favoriteViewModel: FavoriteViewModel
    /**
     * Survives onDestroyView and is cleared only in onDestroy. A recreated view therefore reuses
     * the same inflated layout instead of inflating a new one.
     */
    private var viewBinding: NavitiaBookmarkFragmentFavoriteBinding? = null
    /**
     * The page callback, tab listener and mediator are stored in fields only so that onDestroyView
     * can unregister and detach exactly the instances that were added.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Throws if read while viewBinding is null, meaning before the first onCreateView or after
     * onDestroy.
     */
    internal val binding get() = viewBinding as NavitiaBookmarkFragmentFavoriteBinding

    /**
     * Hook for the embedding screen, run first in onBackPressed. Its default does nothing.
     */
    internal var onBackExternal: () -> Unit = {}

    companion object {
        /**
         * The two bundle keys must match the strings read back in onViewCreated. With the
         * defaults, the back button is hidden and page 0 (transports) opens first.
         */
        @JvmStatic
        fun newInstance(
            showBack: Boolean = false,
            tabPosition: Int = 0
        ): FavoriteFragment = FavoriteFragment().apply {
            arguments = bundleOf(
                "bookmark:arg:showBack" to showBack, "bookmark:arg:tabPosition" to tabPosition
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Populates favoriteViewModel. This must run before onViewCreated touches the lateinit
        // field, or that access throws.
        BookmarkUI.getInstance().bookmarkComponent.inject(this)
    }

    override fun onBackPressed() {
        // When showBack is false the press is swallowed: no callback runs and no navigation
        // happens.
        if (showBack) {
            // Order matters here: the external hook, then the navigation event, then the actual
            // pop.
            onBackExternal()
            onBack(BookmarkNavigation.FAVORITES_BACK_TO_EXTERNAL)
            // If nothing is on the parent back stack there is no fragment to return to, so the
            // hosting activity is closed instead.
            if (parentFragmentManager.backStackEntryCount > 0) {
                super.onBackPressed()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, including when the binding is reused, so the status bar
        // colour is reapplied after returning to this screen.
        setStatusBarColor(colors.primary.darken)
        // Inflate only once. Later calls return the root that was already inflated, because
        // viewBinding outlives the view.
        if (viewBinding == null) {
            viewBinding = NavitiaBookmarkFragmentFavoriteBinding.inflate(
                inflater, container, false
            )
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding = null
    }

    override fun onDestroyView() {
        // Both refresh timers live in the view-model, so they are stopped here or they would keep
        // running while no view is shown.
        favoriteViewModel.cancelNextDeparturesTimer()
        favoriteViewModel.cancelPoiAvailabilityTimer()
        // The binding survives this callback. Without these removals, a recreated view would
        // register a second page callback and tab listener on the same widgets and deliver
        // duplicate events.
        pageChangeCallback?.let { binding.viewPager2Favorite.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        tabSelectedListener?.let { binding.tabLayoutFavorite.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        // The mediator is detached so the next onViewCreated can attach a fresh one to the reused
        // TabLayout and ViewPager2.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        favoriteViewModel.apply {
            // Failures are observed like the data streams, but handleFailure reacts to none of the
            // cases it matches.
            observe(failure, ::handleFailure)
            observe(departures, ::handleDeparturesRefresh)
            observe(journeyFavorites, ::handleJourneyFavorites)
            observe(placeFavorites, ::handleAddressFavorites)
            observe(poiAvailability, ::handleAvailabilityRefresh)
            observe(transportFavorites, ::handleTransportFavorites)
        }
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance or carry the same keys.
        showBack = requireArguments().getBoolean("bookmark:arg:showBack")
        val tab = requireArguments().getInt("bookmark:arg:tabPosition")

        /** Configure top view */
        binding.root.gradientBackground(colors.primary.value, colors.secondary.value)
        /** Configure back button */
        binding.imageButtonFavoriteBack.apply {
            // The back button is shown only when showBack is true, and then it goes through the
            // same onBackPressed path as the system back.
            if (showBack) {
                tint(colors.primary.contrast)
                forceVisible()
                setOnClickListener { onBackPressed() }
            } else {
                forceGone()
            }
        }
        /** Configure title */
        binding.textViewFavoriteTitle.setTextColor(colors.primary.contrast)
        /** Configure add button */
        binding.imageButtonFavoriteAdd.apply {
            // The add button is tinted like the title, and tapping it opens the address editor
            // with no model, which means a new address.
            tint(colors.primary.contrast)
            setOnClickListener { navigateToAddAddress() }
            // Hidden by default; shown when the addresses page is selected
            forceGone()
        }
        /** Configure viewpager */
        binding.viewPager2Favorite.apply {
            // A single adapter instance backs all three pages. Every handle* method and every
            // delete callback below casts to this type.
            adapter = FavoritePagerAdapter(::onFavoriteClick)
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Each page fetches its own list when it becomes selected, so data is reloaded
                    // each time the user returns to a page. Positions other than 0–2 fetch nothing
                    // and leave the add button as it is.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                favoriteViewModel.fetchTransportFavorites()
                                // The add button is only meaningful for addresses, so it is
                                // animated out on pages 0 and 1.
                                binding.imageButtonFavoriteAdd.hideAnim(R.anim.navitia_pop_out)
                            }

                            1 -> {
                                favoriteViewModel.fetchFavoriteJourneys()
                                binding.imageButtonFavoriteAdd.hideAnim(R.anim.navitia_pop_out)
                            }

                            2 -> {
                                favoriteViewModel.fetchFavoriteAddresses()
                                binding.imageButtonFavoriteAdd.showAnim(R.anim.navitia_pop_in)
                            }
                        }
                    }
                }.also { pageChangeCallback = it }
            )
            // The callback is registered before this jump, so opening on tab 1 or 2 triggers that
            // page's fetch and the add-button visibility change. Passing false skips the scroll
            // animation.
            setCurrentItem(tab, false)
        }
        /** Configure tab */
        binding.tabLayoutFavorite.apply {
            // Tab text is coloured by hand because each tab uses a custom view, whose TextView the
            // standard tab text colours do not reach.
            spaceBetween(Dp(4f))
            setSelectedTabIndicatorColor(colors.tertiary.value)
            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {}

                    // Selected tabs show tertiary.contrast on the tertiary indicator. Unselected
                    // tabs go back to the primary.invertedContrast colour that the mediator
                    // applies when it builds each tab.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        tab.customView?.findViewById<TextView>(R.id.text_view_tab_favorite)
                            ?.setTextColor(colors.tertiary.contrast)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tab.customView?.findViewById<TextView>(R.id.text_view_tab_favorite)
                            ?.setTextColor(colors.primary.invertedContrast)
                    }
                }.also { tabSelectedListener = it }
            )
            // autoRefresh is false, so tabs are built once on attach and are not rebuilt when the
            // adapter signals data changes.
            TabLayoutMediator(
                this, binding.viewPager2Favorite, /* autoRefresh */ false
            ) { tab, position ->
                NavitiaBookmarkTabFavoriteBinding.inflate(
                    LayoutInflater.from(context), tab.parent, false
                ).also { binding ->
                    binding.textViewTabFavorite.apply {
                        // The titles follow the page order used in onPageSelected. Any extra
                        // position gets an empty title.
                        text = when (position) {
                            0 -> getString(R.string.transports)
                            1 -> getString(R.string.journeys)
                            2 -> getString(
                                R.string.addresses
                            )

                            else -> ""
                        }
                        setTextColor(colors.primary.invertedContrast)
                    }
                    // The tab shows this inflated layout in place of its default text, which is
                    // why the tab listener looks the TextView up by id.
                    tab.customView = binding.root
                }
            }.also { tabLayoutMediator = it }.attach()
        }
    }

    /**
     * The handle* methods simply forward each observed value to the pager adapter. They assume the
     * adapter set in onViewCreated is still in place.
     */
    private fun handleAddressFavorites(favoriteModels: List<FavoriteModel>) {
        (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
            .updateFavoriteAddresses(favoriteModels)
    }

    /**
     * The Triple carries an id string, the availability and the POI type. The adapter uses these
     * to find and update the matching item.
     */
    private fun handleAvailabilityRefresh(data: Triple<String, PoiAvailabilityModel, PoiType>) {
        (binding.viewPager2Favorite.adapter as FavoritePagerAdapter).updateAvailability(data)
    }

    /**
     * The Pair carries an id string and the departures to show for the item with that id.
     */
    private fun handleDeparturesRefresh(data: Pair<String, List<NextDeparturesModel>>) {
        (binding.viewPager2Favorite.adapter as FavoritePagerAdapter).updateNextDepartures(data)
    }

    private fun handleFailure(failure: Failure) {
        when (failure) {
            is FetchDeparturesFailure -> {
                // Departure failures are not reported to the user
            }
        }
    }

    private fun handleJourneyFavorites(favoriteModels: List<FavoriteModel>) {
        (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
            .updateFavoriteJourneys(favoriteModels)
    }

    private fun handleTransportFavorites(favoriteModels: List<FavoriteModel>) {
        (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
            .updateFavoriteTransports(favoriteModels)
    }

    /**
     * viewType is the ID of the view holder that was tapped, and it decides which model cast and
     * modal mode apply. A viewType that matches no branch does nothing.
     */
    private fun onFavoriteClick(favoriteModel: FavoriteModel, viewType: Int) {
        // Builds and shows the modal. Unused arguments default to empty values, so a modal for a
        // single place only carries `from`.
        fun showModal(
            modalMode: FavoriteModalBottomSheetDialogFragment.ModalMode,
            from: Pair<String, String> = Pair("", ""), // id and name
            to: Pair<String, String> = Pair("", ""), // id and name
            roadmapId: String = "",
            lineIds: List<String> = emptyList(),
            connectionModes: Set<String> = emptySet(),
            bikeFavorite: Boolean = false,
            onDeleteClick: () -> Unit = {},
            onEditClick: () -> Unit = {},
            onNavigateToRoadmap: (String) -> Unit = {}
        ) {
            // Opens the journey screen with the favourite's endpoints. It routes either through
            // the host or through Router into this fragment's parent container, depending on
            // BookmarkUI.openJourneyViaHost.
            fun onNavigateToJourneys(journeysMode: FavoriteModalBottomSheetDialogFragment.JourneysMode) {
                when (journeysMode) {
                    FavoriteModalBottomSheetDialogFragment.JourneysMode.GO_FROM -> {
                        if (BookmarkUI.getInstance().openJourneyViaHost) {
                            Router.getInstance().openJourneysViaHost(
                                origin = from
                            )
                        } else {
                            Router.getInstance().openJourneys(
                                fragmentManager = parentFragmentManager,
                                containerId = requireView().parentId(),
                                origin = from
                            ) {}
                        }
                    }

                    // For a single place the only endpoint is `from`, so GO_TO passes that same
                    // place as the destination.
                    FavoriteModalBottomSheetDialogFragment.JourneysMode.GO_TO -> {
                        if (BookmarkUI.getInstance().openJourneyViaHost) {
                            Router.getInstance().openJourneysViaHost(
                                destination = from
                            )
                        } else {
                            Router.getInstance().openJourneys(
                                fragmentManager = parentFragmentManager,
                                containerId = requireView().parentId(),
                                destination = from
                            ) {}
                        }
                    }

                    FavoriteModalBottomSheetDialogFragment.JourneysMode.ALL -> {
                        if (BookmarkUI.getInstance().openJourneyViaHost) {
                            Router.getInstance().openJourneysViaHost(
                                origin = from, destination = to
                            )
                        } else {
                            Router.getInstance().openJourneys(
                                fragmentManager = parentFragmentManager,
                                containerId = requireView().parentId(),
                                origin = from,
                                destination = to
                            ) {}
                        }
                    }

                    else -> {}
                }
                // Reported after the branch for every journeys mode, including modes that open
                // nothing.
                onNavigate(BookmarkNavigation.FAVORITES_TO_JOURNEY)
            }

            FavoriteModalBottomSheetDialogFragment.newInstance(
                modalMode,
                from,
                to,
                roadmapId,
                lineIds,
                connectionModes,
                bikeFavorite
            ).run {
                // The callbacks cannot go into the dialog's arguments with the plain values, so
                // they are posted as a fragment result on the parent manager. The key is the same
                // string used as the dialog tag, and it is set before show so the result is
                // already stored when the dialog listens for it.
                this@FavoriteFragment.parentFragmentManager.setFragmentResult(
                    "bookmark:tag:ModalBottomSheetDialogFragment", bundleOf(
                        "app:bundle:onDeleteClick" to onDeleteClick,
                        "app:bundle:onEditClick" to onEditClick,
                        "app:bundle:onNavigateToJourneys" to ::onNavigateToJourneys,
                        "app:bundle:onNavigateToRoadmap" to onNavigateToRoadmap
                    )
                )
                show(this@FavoriteFragment.parentFragmentManager, "bookmark:tag:ModalBottomSheetDialogFragment")
            }
        }

        // Keeps only the distinct section modes that SectionMode also lists as connection modes.
        // For example, sections walking, bus, walking give {walking, bus}, which narrows to
        // {walking} if only walking is a connection mode.
        fun List<SectionModel>.connectionModes(): Set<String> =
            map { section -> section.mode.modeName }.toSet().intersect(
                SectionMode.connectionModes.toSet()
            )

        // Drops blank line ids but keeps order and duplicates. For example, ["A", "", " ", "A"]
        // becomes ["A", "A"].
        fun List<SectionModel>.lineIds(): List<String> =
            map { section -> section.lineId }.filter { id ->
                id.isNotBlank()
            }

        when (viewType) {
            FavoriteStationViewHolder.ID -> {
                (favoriteModel as FavoriteStationModel).run {
                    // Delete removes the item from the view-model and from the adapter in the same
                    // step, so the list updates without waiting for a new fetch.
                    showModal(
                        modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.TRANSPORTS_PLACES,
                        from = Pair(id, name),
                        onDeleteClick = {
                            favoriteViewModel.deleteFavoriteStation(id, line.id)
                            (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
                                .removeFavoriteStation(id)
                        }
                    )
                }
            }

            FavoriteBssStationViewHolder.ID -> {
                (favoriteModel as FavoriteBssStationModel).run {
                    showModal(
                        modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.TRANSPORTS_PLACES,
                        from = Pair(id, name),
                        onDeleteClick = {
                            favoriteViewModel.deleteFavoriteBssStation(id)
                            (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
                                .removeFavoriteBssStation(id)
                        }
                    )
                }
            }

            FavoriteParkingViewHolder.ID -> {
                (favoriteModel as FavoriteParkingModel).run {
                    showModal(
                        modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.TRANSPORTS_PLACES,
                        from = Pair(id, name),
                        onDeleteClick = {
                            favoriteViewModel.deleteFavoriteParking(id)
                            (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
                                .removeFavoriteParking(id)
                        }
                    )
                }
            }

            FavoritePlaceViewHolder.ID -> {
                (favoriteModel as FavoritePlaceModel).run {
                    showModal(
                        modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.TRANSPORTS_PLACES,
                        from = Pair(id, name),
                        onDeleteClick = {
                            favoriteViewModel.deleteFavoritePlace(id)
                            (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
                                .removeFavoritePlace(id)
                        }
                    )
                }
            }

            FavoriteJourneyViewHolder.ID -> {
                (favoriteModel as FavoriteJourneyModel).run {
                    // A journey favourite passes both endpoints, its travelId as the roadmap id,
                    // and the derived line ids and connection modes to the modal.
                    showModal(
                        modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.JOURNEYS,
                        from = Pair(fromId, from), to = Pair(toId, to), roadmapId = travelId,
                        lineIds = sections.lineIds(),
                        connectionModes = sections.connectionModes(),
                        bikeFavorite = isBikeSpecific, onDeleteClick = {
                            favoriteViewModel.deleteFavoriteJourney(travelId)
                            (binding.viewPager2Favorite.adapter as FavoritePagerAdapter)
                                .removeFavoriteJourney(travelId)
                        }, onNavigateToRoadmap = { id ->
                            if (BookmarkUI.getInstance().openJourneyViaHost) {
                                // The roadmap id comes back from the modal as the callback
                                // argument, and the FAVORITES_TO_ROADMAP event is sent after
                                // either route.
                                Router.getInstance().openRoadmapViaHost(travelId = id)
                            } else {
                                Router.getInstance().openRoadmap(
                                    fragmentManager = parentFragmentManager,
                                    containerId = requireView().parentId(),
                                    travelId = id
                                ) {}
                            }
                            onNavigate(BookmarkNavigation.FAVORITES_TO_ROADMAP)
                        }
                    )
                }
            }

            FavoriteAddressViewHolder.ID -> {
                (favoriteModel as FavoriteAddressModel).run {
                    // A HOME or WORK entry with a blank id has not been filled in yet. Tapping it
                    // goes straight to the editor instead of opening a modal. OTHER entries, and
                    // home/work entries that are set, get the modal.
                    if (type == AddressType.OTHER || id.isNotBlank()) {
                        showModal(
                            modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.ADDRESSES,
                            from = Pair(
                                id, name.ifBlank {
                                    // A blank name falls back to a label by type: "home" or "work"
                                    // strings, or empty text for any other type.
                                    when (type) {
                                        AddressType.HOME -> getString(R.string.home)

                                        AddressType.WORK -> getString(R.string.work)

                                        else -> ""
                                    }
                                }
                            ), onDeleteClick = {
                                val adapter = binding.viewPager2Favorite.adapter as FavoritePagerAdapter
                                favoriteViewModel.deleteFavoriteAddress(id)
                                if (type != AddressType.OTHER) {
                                    // Home and work go through their own removal, with a flag
                                    // telling the two apart. Every other address is removed as a
                                    // plain list item.
                                    adapter.removeFavoriteHomeWork(id, type == AddressType.HOME)
                                } else {
                                    adapter.removeFavoriteAddress(id)
                                }
                            }, onEditClick = {
                                navigateToAddAddress(favoriteAddress = this)
                            })
                    } else {
                        navigateToAddAddress(favoriteAddress = this)
                    }
                }
            }
        }
    }

    /**
     * A null model opens the editor for a new address, while a model opens it prefilled for
     * editing. The navigation event is sent before the editor replaces this screen in the parent
     * container.
     */
    private fun navigateToAddAddress(favoriteAddress: FavoriteAddressModel? = null) {
        onNavigate(BookmarkNavigation.FAVORITES_TO_ADD_ADDRESS)
        parentFragmentManager.navigateTo(
            requireView().parentId(),
            AutoCompletionFragment.newInstance(favoriteAddress)
        )
    }
}
