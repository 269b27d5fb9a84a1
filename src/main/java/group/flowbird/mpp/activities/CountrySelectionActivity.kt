/*
 * Lets the user pick a country, or a language, by hosting one of three selection fragments in a
 * container layout. Callers build the launch Intent with getIntent, and onCreate reads those
 * extras back to choose the fragment and fill its arguments. On recreation, two of the flags come
 * from the state written by onSaveInstanceState. The screen also reports the time from onCreate to
 * its first onResume.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.FullCountrySelectionFragment
import group.flowbird.mpp.fragments.LanguageSelectionFragment
import group.flowbird.mpp.fragments.LimitedCountrySelectionFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.SelectionActivitySetter

import java.util.ArrayList

/**
 * Every constructor parameter has a default, so the JVM class gets a no-argument constructor that
 * the platform can use to create the activity.
 */
@StabilityInferred(parameters = 0)
class CountrySelectionActivity(
    override val trackScreenNameResId: Int? = R.string.fa_select_country
) : ScreenTrackAbstractActivity() {

    private var languageSelection: Boolean = false
    private var withPhonePrefix: Boolean = false
    private var countryCodeFilter: String? = null
    private var countryPickerList: ArrayList<String>? = null
    /**
     * Read lazily, on first use in onCreate when the fragment arguments are built; false when the
     * extra is missing.
     */
    private val showDefaultFavoritePopup by lazy {
        intent.getBooleanExtra("show_default_favorite_country_popup", false)
    }

    /**
     * Defaults to true, the same default as isShowBackButton in getIntent.
     */
    private val showBackButton by lazy {
        intent.getBooleanExtra("show_back_button", true)
    }

    /**
     * Neither field is saved, so a recreated activity restarts the clock in onCreate and reports
     * its timing again.
     */
    private var timingTracked = false
    private var startTimeMillis: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectionActivitySetter().setParams(this, uiParams)

        // A fresh launch takes every value from the intent extras. On restore, the two flags come
        // from the saved bundle, while the filter and the picker list are still read from the
        // intent.
        if (savedInstanceState == null) {
            languageSelection = intent.getBooleanExtra("group.flowbird.mpp.language_selection", false)
            withPhonePrefix =
                intent.getBooleanExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", false)
            countryCodeFilter = intent.getStringExtra("com.parkeon-mpp.country_code_filter")
            countryPickerList = intent.getStringArrayListExtra("group.flowbird.mpp.country_picker_key")
        } else {
            languageSelection = savedInstanceState.getBoolean("group.flowbird.mpp.language_selection")
            withPhonePrefix =
                savedInstanceState.getBoolean("group.flowbird.mpp.country_picker_phone_prefixes_key")
            countryCodeFilter = intent.getStringExtra("com.parkeon-mpp.country_code_filter")
            countryPickerList = intent.getStringArrayListExtra("group.flowbird.mpp.country_picker_key")
        }

        startTimeMillis = System.currentTimeMillis()
        setContentView(R.layout.activity_container)

        // Language selection takes priority. Otherwise an empty topCountriesSelectorList opens the
        // full list and a non-empty one opens the limited list. For example, languageSelection
        // false with two entries in topCountriesSelectorList opens
        // LimitedCountrySelectionFragment. All three branches pass the same argument bundle.
        when {
            languageSelection -> {
                goToFragment(
                    LanguageSelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        countryPickerList,
                        withPhonePrefix,
                        showDefaultFavoritePopup,
                        showBackButton
                    ),
                    true
                )
            }

            uiParams.topCountriesSelectorList.isEmpty() -> {
                goToFragment(
                    FullCountrySelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        countryPickerList,
                        withPhonePrefix,
                        showDefaultFavoritePopup,
                        showBackButton
                    ),
                    true
                )
            }

            else -> {
                goToFragment(
                    LimitedCountrySelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        countryPickerList,
                        withPhonePrefix,
                        showDefaultFavoritePopup,
                        showBackButton
                    ),
                    true
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        trackScreen(getString(R.string.stats_favourite_country_selection))

        // Report the time from creation to first resume only once.
        if (!timingTracked) {
            timingTracked = true
            // For example, if the activity was created at 1000 ms and first resumed at 1350 ms,
            // 350 is reported.
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.stats_favourite_country_selection)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flags are copied from the intent rather than from the fields, with false as the
        // fallback.
        outState.putBoolean(
            "group.flowbird.mpp.language_selection",
            intent.getBooleanExtra("group.flowbird.mpp.language_selection", false)
        )
        outState.putBoolean(
            "group.flowbird.mpp.country_picker_phone_prefixes_key",
            intent.getBooleanExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", false)
        )
        outState.putString("com.parkeon-mpp.country_code_filter", countryCodeFilter)
        outState.putStringArrayList("group.flowbird.mpp.country_picker_key", countryPickerList)
    }

    companion object {

        /**
         * The defaults here match the fallbacks onCreate uses when an extra is absent. The picker
         * list is added only when it is non-null, so onCreate then reads null for it.
         */
        fun getIntent(
            context: Context, isLanguageSelection: Boolean = false,
            isWithPhonePrefix: Boolean = false,
            isShowDefaultFavoriteCountryPopup: Boolean = false,
            stringArrayListExtra: ArrayList<String>? = null,
            isShowBackButton: Boolean = true
        ): Intent {

            return Intent(context, CountrySelectionActivity::class.java).apply {
                putExtra("group.flowbird.mpp.language_selection", isLanguageSelection)
                putExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", isWithPhonePrefix)
                putExtra("show_default_favorite_country_popup", isShowDefaultFavoriteCountryPopup)
                if (stringArrayListExtra != null) {
                    putExtra("group.flowbird.mpp.country_picker_key", stringArrayListExtra)
                }
                putExtra("show_back_button", isShowBackButton)
            }
        }
    }

}
