/*
 * Reuses the full country selection screen to offer app languages instead of countries. Each entry
 * of the user_languages array resource becomes a CountryHolder carrying a Locale and flagged
 * isLanguage. The chosen holder goes back in the result Intent under a language key.
 */
package group.flowbird.mpp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.ProgressBarJobUtils
import java.util.Locale

class LanguageSelectionFragment  : FullCountrySelectionFragment() {


    override fun initList() {
        // The list is built once the lifecycle reaches started. The job is handed to
        // ProgressBarJobUtils, which manages the progress bar while it runs.
        val jobOfList = lifecycleScope.launchWhenStarted {
            val list = ArrayList<CountryHolder>()

            val languageLabels = try {
                // If reading the array throws, the result is null and the adapter gets an empty
                // list.
                resources.getStringArray(R.array.user_languages).toList()
            } catch (ex: Exception) {
                null
            }
            // Entries are "language" or "language-country"
            languageLabels?.forEach { value ->
                val pair = value.split("-")
                if (pair.isNotEmpty()) {
                    val countryHolder = CountryHolder().apply {
                        locale = if (pair.size > 1) {
                            Locale(pair[0], pair[1])
                        } else {
                            Locale(pair[0])
                        }
                        isLanguage = true
                    }
                    list.add(countryHolder)
                }
            }
            adapter.setItems(list)
        }
        with(ProgressBarJobUtils) {
            jobOfList.manageProgressbarVisibility()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleToActivity(getTranslatedString(R.string.language))
    }

    override fun setResultData(intent: Intent, item: CountryHolder): Intent {
        return intent.apply {
            putExtra("com.parkeon-mpp.androidapp.language_label_bundle_key", item)
        }
    }

}
