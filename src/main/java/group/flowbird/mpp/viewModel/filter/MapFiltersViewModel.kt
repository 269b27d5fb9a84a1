/*
 * Keeps the map filter choices in memory while the user edits them, and writes them to the app's
 * SharedPreferences on request, keyed by each MapFilter's string. Construction loads the stored
 * flags. onCheckChanged edits only the in-memory map, and saveFiltersState or resetFiltersState
 * write it out. hasUnsavedFilterChanges compares the two sides.
 */
package group.flowbird.mpp.viewModel.filter

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.util.HashMap

import javax.inject.Inject

class MapFiltersViewModel @Inject constructor(
    val uiParamsPresenter: UiParamsPresenter
) : ViewModel() {

    private val sharedPreferences: SharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs
    /**
     * After loading, this holds only true entries, but onCheckChanged may add false ones.
     */
    private val filters = HashMap<MapFilter, Boolean>()

    private val filtersStateLiveData = MutableLiveData<HashMap<MapFilter, Boolean>>()

    val filtersState: LiveData<HashMap<MapFilter, Boolean>> = filtersStateLiveData

    init {
        loadFiltersState()
    }

    private fun loadFiltersState() {

        MapFilter.values().forEach {
            if (sharedPreferences.getBoolean(it.toString(), false)) {
                filters[it] = true
            }
        }

        // The LiveData holds this same map instance, so later edits change its contents without
        // notifying observers.
        filtersStateLiveData.value = filters
    }

    fun hasUnsavedFilterChanges(): Boolean {

        // An empty map counts as no change, even if some stored flags are true.
        if(filters.isEmpty()) {
            return false
        }

        filters.forEach {
            if (sharedPreferences.getBoolean(it.key.toString(), false) != it.value) {
                return true
            }
        }

        return false
    }

    fun isFiltersApplied(): Boolean {
        return MapFilter.values().any {
            sharedPreferences.getBoolean(it.toString(), false)
        }
    }

    fun resetFiltersState() {
        filters.clear()
        filtersStateLiveData.value = filters
        saveFiltersState()
    }

    fun saveFiltersState() {
        val editor = sharedPreferences.edit()

        MapFilter.values().forEach {
            // Every option is written, so options missing from the map are stored as false.
            editor.putBoolean(it.toString(), filters[it] ?: false)
        }

        editor.apply()
    }

    fun getUiParams(): UiParams = uiParamsPresenter.uiParams

    fun isEnabled(filter: MapFilter) = filters[filter] ?: false

    fun onCheckChanged(isChecked: Boolean, filter: MapFilter) {
        filters[filter] = isChecked
    }

    companion object {
        /**
         * Reads the stored flags directly, so it needs no view model instance.
         */
        fun getEnabledFilters(): Set<MapFilter> {
            val sharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs

            return MapFilter.values()
                .filter { mapFilter -> sharedPreferences.getBoolean(mapFilter.toString(), false) }
                .toSet()
        }
    }
}
