/*
 * Backs a country picker list built on AbstractRecyclerViewFragment. It turns an ordered list of
 * countries into one with a one-letter header before each group, picks a row layout from each
 * item's name, and binds rows with an optional "+code" phone prefix and a flag icon.
 * getCurrentLocale matches the device country against a list and, on a match, opens a confirmation
 * popup. Accepting the popup calls saveFavouriteCountry, which logs an event, stores the ISO code
 * in shared preferences, starts LoginActivity and finishes the host activity. Subclasses can set
 * withPhonePrefix and use getCountry to filter ISO codes.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList
import java.text.Normalizer
import java.util.Locale
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class BaseSelectionFragment : AbstractRecyclerViewFragment<CountryHolder>() {

    /**
     * PhoneNumberUtil.getInstance returns the library's shared instance, so every holder in this
     * fragment uses the same metadata.
     */
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * When true, CountryViewHolder shows the country calling code next to the name. When false,
     * the prefix view is hidden.
     */
    protected open var withPhonePrefix = false
    protected val phoneUtils get() = phoneNumberUtil
    var countryHolders = emptyList<CountryHolder>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))

    /**
     * This cast holds because initViewBinding always inflates a CountryPickerFragmentBinding.
     */
    private val pickerBinding: CountryPickerFragmentBinding
        get() = (binding as CountryPickerFragmentBinding)


    // Groups the countries by their first letter (without diacritics) and puts a header item before each group
    @SuppressLint("NewApi")
    fun createListWithHeaders(countriesAlphabet: List<CountryHolder>?): List<CountryHolder> {
        // groupBy keeps keys in the order they first appear, so the caller must pass a list that
        // is already sorted. NFD splits an accented letter into a base letter plus combining
        // marks, and the regex removes the marks. For example, "Åland" and "Albania" both land
        // under "A". A null list gives an empty result. An empty name would make substring throw.
        val headersMap = countriesAlphabet?.groupBy {
            val title = it.name.substring(0, 1)
            val normalizedString = Normalizer.normalize(title, Normalizer.Form.NFD)
            normalizedString.replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")
        }

        val namesWithSectionsList = mutableListOf<CountryHolder>()
        headersMap?.forEach {
            // The header is a plain CountryHolder whose customName is the group letter.
            // getItemViewType later treats it as a separator because its name is one character
            // long.
            namesWithSectionsList.add(CountryHolder().apply { customName = it.key })
            namesWithSectionsList.addAll(it.value)
        }
        return namesWithSectionsList
    }


    // Returns null unless the country has a name, a two-letter ISO code and a known mobile number format
    protected fun getCountry(iso: String): CountryHolder? {
        // A locale with only a country part, built from the ISO code.
        val holder = CountryHolder().apply {
            locale = Locale("", iso)
        }
        // Only names that are not empty and ISO codes of length 1 or 2 go on to the phone-number
        // check.
        if ((holder.name.isNotEmpty()) && ((1..2).contains(holder.isoLocale.length))) {
            val phoneNumber =
                phoneNumberUtil.getExampleNumberForType(holder.isoLocale, PhoneNumberUtil.PhoneNumberType.MOBILE)
            // getExampleNumberForType returns null when the library has no mobile example for the
            // region. In that case the country is rejected.
            if (phoneNumber?.countryCode != null) {
                return holder
            }
        }
        return null
    }

    fun getCurrentLocale(countriesList: List<CountryHolder>) {
        // On API 24 and above, the first entry of the configured locale list gives the device
        // country. Older versions use the single deprecated locale.
        val userCountryISO: String? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> context?.resources?.configuration?.locales?.get(0)?.country
            else -> @Suppress("DEPRECATION") context?.resources?.configuration?.locale?.country
        }
        // The match ignores case. If no country matches, or the country is unknown, no popup is
        // shown.
        val userCountry =
            countriesList.firstOrNull { it.isoLocale.equals(userCountryISO, ignoreCase = true) }
        userCountry?.let {
            // The popup is launched in lifecycleScope, so the launch is cancelled if the
            // fragment's lifecycle is destroyed first.
            lifecycleScope.launch {
                showConfirmPopup(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as CountryHolder
        // Order matters here. The two "other" labels are checked before the one-character rule,
        // and any other name gets the normal country row.
        return when {
            item.name == getString(R.string.selection_list_other_tag) -> R.layout.view_separator_item
            item.name == getString(R.string.country_selector_limited_other_label) -> R.layout.item_country_other
            item.name.length == 1 -> R.layout.view_separator_item_dark
            else -> R.layout.view_county_item
        }
    }

    fun getView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = getView(parent, viewType)
        // Only the dark separator gets SeparatorViewHolder. The other separator and "other"
        // layouts are bound by CountryViewHolder, so they must contain nameView and prefixView.
        return when (viewType) {
            R.layout.view_separator_item_dark -> SeparatorViewHolder(view)
            else -> CountryViewHolder(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        System.currentTimeMillis()
        val activity = activity as? AbstractActivity ?: return

        // Defaults to true when there are no arguments or the key is absent.
        val showBackButton = arguments?.getBoolean("show_back_button") ?: true
        activity.setDefaultToolbar(
            pickerBinding.toolbar.root,
            showBackButton,
        )
        setTitleToActivity(getString(R.string.general_app_name))
    }

    private inner class SeparatorViewHolder(view: View) : ViewHolder(view) {

        private val separatorTitleTxt: TextView = view.findViewById(R.id.separatorTitleTxt)

        init {
            separatorTitleTxt.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)
            // Removing the click listener keeps header rows from acting as selectable countries.
            itemView.setOnClickListener(null)
        }

        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position))?.let {
                separatorTitleTxt.text = it.name
            }
        }
    }

    private inner class CountryViewHolder(view: View) : ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.nameView)
        private val prefixView: TextView = view.findViewById(R.id.prefixView)

        override fun updateUI(position: Int) {
            val countryItem = adapter.getItemByIndex(position) as? CountryHolder ?: return
            val context = context ?: return
            nameView.text = countryItem.name

            if (withPhonePrefix) {
                prefixView.isVisible = true
                // If there is no mobile example number, any example number for the region is used,
                // since only its country code is needed.
                val phoneNumber = phoneUtils.getExampleNumberForType(
                    countryItem.isoLocale,
                    PhoneNumberUtil.PhoneNumberType.MOBILE
                ) ?: phoneUtils.getExampleNumber(countryItem.isoLocale)


                if (phoneNumber != null) {
                    // For example, a country code of 33 is shown as "+33".
                    prefixView.text = "+" + phoneNumber.countryCode
                } else {
                    prefixView.isVisible = false
                }
            } else {
                prefixView.isVisible = false
            }

            if (uiParams.isFlagIconVisible) {
                // The flag resource id is cached on the holder, so the lookup runs only once per
                // item. The name is the prefix from getFlagUri plus the lowercased ISO code.
                // getIdentifier returns 0 when no resource exists.
                if (countryItem.flagId == 0 && countryItem.isoLocale.isNotBlank()) {
                    countryItem.flagId = context.resources.getIdentifier(
                        ParkeonUtils.getFlagUri(context) + countryItem.isoLocale.lowercase(Locale.getDefault()),
                        null,
                        null
                    )
                }
                // A flagId of 0 clears the left drawable, so a recycled row does not keep another
                // country's flag.
                if (countryItem.flagId != 0) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(context, countryItem.flagId),
                        null,
                        null,
                        null
                    )
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    /**
     * The event label is the selected-country label followed by the ISO code. The cast assumes the
     * application context is ApplicationParkeon.
     */
    fun onItemClickAnalytics(country: CountryHolder) {
        (context?.applicationContext as ApplicationParkeon?)?.sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_select),
            "${getString(R.string.ga_label_country_selected)} ${country.isoLocale}"
        )
    }

    private fun showConfirmPopup(countryItem: CountryHolder) {
        val context = context ?: return
        // The trailing space makes confirmationMessage.length the exact start of the country name.
        // For example, with a prefix of length 11 and the name "France", the colour span covers 11
        // to 17.
        val confirmationMessage = "${getTranslatedString(R.string.country_confirmation_message)} "
        val fullMessage =
            "$confirmationMessage${countryItem.name} ${getTranslatedString(R.string.country_confirmation_message2)}"
        val coloredMessage = SpannableString(fullMessage)
        coloredMessage.setSpan(
            ForegroundColorSpan(uiParams.secondary100),
            confirmationMessage.length,
            confirmationMessage.length + countryItem.name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        Popup(
            context, uiParams, R.string.country_confirmation_title_message
        ).apply {
            setMessage(coloredMessage)
            // The negative button only records an analytics event. The positive button saves the
            // country and leaves the flow.
            setNegativeButton(
                getTranslatedString(R.string.country_confirmation_no)
            ) { dia, which ->
                trackSelectOtherCountry(dia, which)
            }
            setPositiveButton(
                getTranslatedString(R.string.country_confirmation_yes)
            ) { dia, which ->
                confirmCountrySelection(countryItem, dia, which)
            }
            show()
        }
    }

    private fun confirmCountrySelection(
        countryItem: CountryHolder,
        dia: DialogInterface,
        which: Int
    ) {
        // Saving starts LoginActivity and finishes the host activity, so the confirm event below
        // is logged after navigation has been requested.
        saveFavouriteCountry(countryItem.isoLocale)
        trackEvent(getString(R.string.analytics_country_confirm_standard), null)
    }

    private fun trackSelectOtherCountry(dia: DialogInterface, which: Int) {
        trackEvent(getString(R.string.analytics_country_confirm_select_other), null)
    }

    fun saveFavouriteCountry(isoLocale: String) {
        val context = context ?: return
        // The host activity must be a CountrySelectionActivity. Any other host makes this cast
        // throw.
        val activity = activity as CountrySelectionActivity
        val params = bundleOf(
            getString(R.string.params_country) to getString(R.string.ga_params_custom),
            getString(R.string.country_code_key) to isoLocale
        )
        activity.trackEvent(getString(R.string.firebase_select_favorite_country), params)
        // edit{} from core-ktx applies the change asynchronously. The key is the one other code
        // reads back as the favourite country.
        context.getParkeonSharedPreference().edit {
            putString("com.parkeon-mpp.androidapp.favourite_country", isoLocale)
        }
        val intent = Intent(context, LoginActivity::class.java).apply {
            // CLEAR_TOP together with NEW_TASK reuses an existing LoginActivity task and removes
            // the activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        activity.finish()
    }


    protected fun setTitleToActivity(title: String) {
        // An empty title falls back to the app name resource, so the toolbar never shows a blank
        // title.
        if (title.isEmpty()) {
            activity?.setTitle(R.string.general_app_name)
        } else {
            activity?.title = title
        }
    }

}
