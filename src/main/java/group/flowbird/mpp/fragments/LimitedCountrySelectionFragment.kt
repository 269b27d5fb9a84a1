/*
 * Shows a short country picker built from uiParams.topCountriesSelectorList, followed by an
 * "other" row that opens the full country selector with the same phone-prefix flag. Tapping a
 * country saves it as the favourite when the activity was not started for a result. Otherwise the
 * country is returned in a result Intent and the activity finishes.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import kotlinx.coroutines.launch

class LimitedCountrySelectionFragment(override val trackScreenNameResId: Int? = null) : BaseSelectionFragment() {
    override var withPhonePrefix: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows of view type item_country_other get a holder that navigates instead of selecting.
        // All other types use the base holder.
        return when (viewType) {
            R.layout.item_country_other -> {
                ButtonOtherViewHolder(getView(parent, viewType))
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is false when the arguments or the key are missing.
        withPhonePrefix = arguments?.getBoolean("group.flowbird.mpp.country_picker_phone_prefixes_key") == true
        // The list is built after the flag is read, so the "other" row passes on the right value.
        setNewList()
    }

    private fun setNewList() {
        val jobOfList = lifecycleScope.launch {
            val list = ArrayList<CountryHolder>()
            // Ids that getCountry cannot resolve are dropped, and distinct removes repeats before
            // sorting by name.
            val topList = uiParams.topCountriesSelectorList.mapNotNull {
                getCountry(it)
            }.distinct()
            val sortedTopList = topList.sortedBy { it.name }
            // countryHolders gets only the real countries, without the "other" row added below.
            countryHolders = sortedTopList
            list.addAll(sortedTopList)
            // Last entry opens the full country list
            val other = CountryHolder().apply {
                name = getString(R.string.country_selector_limited_other_label)
            }
            list.add(other)

            adapter.setItems(list)
        }
        with(ProgressBarJobUtils) {
            jobOfList.manageProgressbarVisibility()
        }
    }


    /**
     * Returning null leaves the list without item decoration.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    override fun getOnClickAction(): ((position: Int) -> Unit) = { position ->
        val countryHolder = adapter.getItemByIndex(position) as CountryHolder
        onItemClickAnalytics(countryHolder)
        // Opened by the splash, not for a result: the pick is the favourite country.
        if (activity?.callingActivity == null) saveFavouriteCountry(countryHolder.isoLocale) else {
        // The picked holder is returned under the country key with RESULT_OK, then the activity
        // finishes.
        val intent = Intent().apply {
            putExtra("com.parkeon-mpp.androidapp.country_label_bundle_key", countryHolder)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
        }
    }

     inner class ButtonOtherViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                screenManager?.goToFragment(
                    FullCountrySelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        withPhonePrefix = withPhonePrefix
                    )
                )
            }
        }

         /**
          * The "other" row has fixed content and no per-position data to bind.
          */
         override fun updateUI(position: Int) {
             /*
             * Do nothing
             * */
         }

    }
}
