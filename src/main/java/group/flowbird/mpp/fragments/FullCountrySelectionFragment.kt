package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Every country (or the ones the caller lists) in alphabetical sections; the picked one is
 * returned to the calling activity, which finishes.
 */
open class FullCountrySelectionFragment : BaseSelectionFragment() {

    companion object {
        private const val KEY_COUNTRY_PICKER_LIST = "group.flowbird.mpp.country_picker_key"
        private const val KEY_PHONE_PREFIXES = "group.flowbird.mpp.country_picker_phone_prefixes_key"
        private const val KEY_DEFAULT_FAVORITE_POPUP = "show_default_favorite_country_popup"
        private const val KEY_SHOW_BACK_BUTTON = "show_back_button"

        fun getArguments(
            countryPickerList: ArrayList<String>? = null,
            withPhonePrefix: Boolean = false,
            showDefaultFavoritePopup: Boolean = false,
            showBackButton: Boolean = true
        ): Bundle = bundleOf(
            KEY_COUNTRY_PICKER_LIST to countryPickerList,
            KEY_PHONE_PREFIXES to withPhonePrefix,
            KEY_DEFAULT_FAVORITE_POPUP to showDefaultFavoritePopup,
            KEY_SHOW_BACK_BUTTON to showBackButton
        )
    }

    override val trackScreenNameResId: Int? = R.string.fa_select_country

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withPhonePrefix = arguments?.getBoolean(KEY_PHONE_PREFIXES) == true
        initList()
    }

    /**
     * Fills the list with the countries of the arguments, or every ISO country, that have a name
     * and a mobile phone format, sorted by name under their first letter.
     */
    protected open fun initList() {
        val jobOfList = lifecycleScope.launch {
            val isoCodes = arguments?.getStringArrayList(KEY_COUNTRY_PICKER_LIST)
                ?.takeIf { it.isNotEmpty() }
                ?: Locale.getISOCountries().toList()
            val countries = isoCodes.mapNotNull { getCountry(it) }
                .distinctBy { it.isoLocale }
                .sortedBy { it.name }
            countryHolders = countries
            adapter.setItems(createListWithHeaders(countries))
            if (arguments?.getBoolean(KEY_DEFAULT_FAVORITE_POPUP) == true) {
                getCurrentLocale(countries)
            }
        }
        with(ProgressBarJobUtils) {
            jobOfList.manageProgressbarVisibility()
        }
    }

    /**
     * Puts the picked item in the result intent.
     */
    protected open fun setResultData(intent: Intent, item: CountryHolder): Intent =
        intent.putExtra("com.parkeon-mpp.androidapp.country_label_bundle_key", item)

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * Section headers are not picked.
     */
    override fun getOnClickAction(): ((Int) -> Unit)? = { position ->
        adapter.getItemByIndex(position)
            ?.takeIf { getItemViewType(position) == R.layout.view_county_item }
            ?.let { item ->
                onItemClickAnalytics(item)
                // Opened by the splash, not for a result: the pick is the favourite country.
                if (activity?.callingActivity == null) return@let saveFavouriteCountry(item.isoLocale)
                activity?.setResult(Activity.RESULT_OK, setResultData(Intent(), item))
                activity?.finish()
            }
    }
}
