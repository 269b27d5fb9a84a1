/*
 * Shows a searchable list of park facilities, optionally limited to one country, grouped under
 * single-letter header rows, and broadcasts the tapped facility before going back. onViewCreated
 * first loads the list once, from the local provider or else from the network, and keeps the
 * sorted result in parkFacilities. It then observes search queries, which filter that same field
 * and refill the adapter. Queries come from the options-menu search action and reach the results
 * flow through the search delegate. Header rows are ParkFacility entries with a one-character
 * name, and getItemViewType relies on that to choose the row layout.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class CityPickerFragment(@StringRes override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<ParkFacility>(), SearchDelegate<List<ParkFacility>?> {
    /**
     * Both emitQuery and subscribeOnSearchResult forward to this one instance, so queries sent
     * from the menu reach the flow observed in observeSearchResults.
     */
    private val searchDelegate = SearchDelegateImpl<List<ParkFacility>?>(500L)
    /**
     * Every search filters this list, so any query handled before setNewList has finished yields
     * an empty result.
     */
    private var parkFacilities: List<ParkFacility> = emptyList()
    private val countryPickerBinding: CountryPickerFragmentBinding get() = binding as CountryPickerFragmentBinding
    companion object {
        const val FILTER_BY_COUNTRY_CODE = "com.parkeon-mpp.country_code_filter"

        /**
         * A null code is stored as is and later means no country filter.
         */
        fun getArguments(currentCountryCode: String?): Bundle {
            return bundleOf(
                FILTER_BY_COUNTRY_CODE to currentCountryCode
            )
        }
    }

    private fun setNewList() {
        // The block runs only while the lifecycle is at least STARTED and suspends otherwise.
        val job = lifecycleScope.launchWhenStarted {
            val countryCode = requireArguments().getString(FILTER_BY_COUNTRY_CODE)

            val items = withContext(Dispatchers.IO) {
                // The network is queried only when the provider returns null or an empty list.
                var facilities = parkFacilityProvider.readParkFacilityList()
                if (facilities.isNullOrEmpty()) {
                    when (val parkFacilitiesResult = BaseRepository.safeApiCall { Rest.getParkFacilities() }) {
                        is HttpResult.Success -> {
                            facilities = parkFacilitiesResult.data
                        }
                        is HttpResult.Error -> {
                            // This code runs on the IO dispatcher, so the error is handed to the
                            // UI thread. facilities keeps its null or empty value and the list
                            // ends up empty.
                            activity?.runOnUiThread {
                                super.onUnSuccessResponse(parkFacilitiesResult.parkeonApiError)
                            }
                        }

                    }
                }

                // The comparison ignores case, so the code "fr" keeps a facility whose country is
                // "FR". With no code the list passes through unfiltered.
                facilities = countryCode?.let { code ->
                    facilities?.filter { facility -> code.equals(facility.country, true) }
                } ?: facilities

                // Names are sorted by plain string order, which is case-sensitive, and a null list
                // becomes empty.
                this@CityPickerFragment.parkFacilities = facilities?.sortedBy { pf -> pf.name } ?: emptyList()
                return@withContext createListWithHeaders(this@CityPickerFragment.parkFacilities)
            }
            // This runs back in the launching coroutine, outside the IO block, so the adapter is
            // updated on the lifecycleScope dispatcher.
            adapter.setItems(items)
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility()
        }
    }

    private fun observeSearchResults() {
        val searchResultFlow = subscribeOnSearchResult { searchData ->
            val searchResultList = if (searchData.isEmpty()) {
                parkFacilities
            } else {
                parkFacilities.filter { it.name.contains(searchData) }
            }

            createListWithHeaders(searchResultList)
        }.onEach { list ->
            adapter.setItems(list)
        }
        // The work happens in onEach. Collection is tied to viewLifecycleOwner, so the handler
        // lambda is left empty.
        FlowObserver(viewLifecycleOwner, searchResultFlow) { }
    }

    // Groups facilities by their first letter (diacritics stripped); each group is preceded by
    // a header entry whose name is that single letter.
    @SuppressLint("NewApi")
    fun createListWithHeaders(list: List<ParkFacility>?): List<ParkFacility> {
        // Every name must be non-empty, because substring(0, 1) throws otherwise. For example,
        // "Évry" decomposes to "E" plus a combining accent, the accent is removed, and it joins
        // the "E" group. groupBy keeps first-appearance order, so sorted input gives alphabetical
        // headers.
        val groupedFacilities = list?.groupBy { countryParkFacility ->
            Normalizer.normalize(countryParkFacility.name.substring(0, 1), Normalizer.Form.NFD)
                .replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")
        }
        return mutableListOf<ParkFacility>().apply {
            groupedFacilities?.forEach { (listSymbol, countryList) ->
                add(ParkFacility("", null, "", "", listSymbol, 1.0, 1.0, 1.0, null, null))
                addAll(countryList)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A real facility whose name is one character long would also be drawn as a header.
        return if ((adapter.getItemByIndex(position) as ParkFacility).name.length == 1) {
            R.layout.header_list_item
        } else {
            R.layout.country_picker_list_item
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        menuInflater.inflate(R.menu.menu_select_country, menu)
        // Each query is emitted in its own coroutine on lifecycleScope.
        setUpSearchAction(menu, {
            lifecycleScope.launch {
                emitQuery(it)
            }
        })
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // No decoration is returned, because the header rows already separate the groups.
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is itself the layout resource id, so it is inflated directly.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return if (viewType == R.layout.header_list_item) {
            HeaderViewHolder(v)
        } else {
            ItemViewHolder(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AbstractActivity).setDefaultToolbar(this.countryPickerBinding.toolbar.root, true)

        // Both calls start work that relies on parkFacilities. Searching is meaningful only after
        // the list load has assigned it.
        setNewList()
        observeSearchResults()

    }

    override suspend fun emitQuery(query: String) {
        searchDelegate.emitQuery(query)
    }

    override fun subscribeOnSearchResult(
        transformLatest: suspend (String) -> List<ParkFacility>?,
    ): Flow<List<ParkFacility>?> = searchDelegate.subscribeOnSearchResult(transformLatest)

    private inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val separatorView: TextView = itemView.findViewById(R.id.list_item_text)

        init {
            separatorView.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)
            // This clears any click listener on header rows, so they cannot be selected.
            itemView.setOnClickListener(null)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as ParkFacility?
            item?.let {
                separatorView.text = item.name
            }
        }

    }

    private inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.list_item_txt_main)
        private val secondTextView: TextView = itemView.findViewById(R.id.list_item_txt_second)

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(bindingAdapterPosition) as ParkFacility?
            item?.let {
                nameView.text = item.name
                // The second line is only made visible here. Its text is not set.
                secondTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The tapped facility is posted under ON_CITY_SELECTED, and then the screen navigates back.
     */
    override fun getOnClickAction(): (Int) -> Unit = { position ->
            (adapter.getItemByIndex(position) as ParkFacility).let { facility ->
                NotificationCenter.notify(
                    NotificationCenter.ON_CITY_SELECTED,
                    facility
                )
                activity?.onBackPressed()
            }
        }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated without a parent, so it is not attached to container.
        return CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))
    }
}
