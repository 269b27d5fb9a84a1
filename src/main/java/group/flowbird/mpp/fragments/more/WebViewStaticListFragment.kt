/*
 * Resolves legal-document URLs for a country, falling back to translated default strings, and
 * opens a chosen URL either as a PDF download or in a web view activity. Subclass lists use
 * onUrlClick or TrackableWebViewClickListener as item actions. The listener runs the parent click
 * handling before it sends a feature-selection tracking event.
 */
package group.flowbird.mpp.fragments.more

import android.content.Context
import android.content.res.Resources
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.NavigationUtils

abstract class WebViewStaticListFragment : BaseStaticListFragment() {

    /**
     * Returns the country's terms URL when it is present and non-empty. Otherwise, including when
     * country is null, it returns the translated default, with an empty translation turned into
     * null so callers get null rather than a blank URL.
     */
    protected fun getEulaUrl(country: Country?): String? {
        country?.termAndConditions?.let { url ->
            if (url.isNotEmpty()) return url
        }
        return getTranslatedString(R.string.configurator_default_eula).ifEmpty { null }
    }

    protected fun getPrivacyUrl(country: Country?): String? {
        country?.personalDataPolicy?.let { url ->
            if (!url.isNullOrEmpty()) return url
        }
        return getTranslatedString(R.string.configurator_default_privacy).ifEmpty { null }
    }

    /**
     * Does nothing unless both an activity and a URL are present. URLs that NavigationUtils
     * recognises as PDF are downloaded instead of being shown in the web view.
     */
    fun onUrlClick(url: String?) {
        val abstractActivity: AbstractActivity? = activity as AbstractActivity?
        if (abstractActivity != null && url != null) {
            if (NavigationUtils.isPdfUrl(url)) {
                NavigationUtils.startDownloadPdfByUrl(abstractActivity, url)
            } else {
                startWebViewActivity(abstractActivity, url)
            }
        }
    }

    fun startWebViewActivity(context: Context, url: String) {
        val intent = SimpleWebViewActivity.getIntent(context, url)
        context.startActivity(intent)
    }

    inner class TrackableWebViewClickListener(
        context: Context, private val trackLabelResId: Int,
        url: String? = null, urlResId: Int = 0, isURLFormat: Boolean = false,
        pdfDetectedBehavior: (() -> Unit)? = null
    ) :
        OnWebViewItemClickListener(context, url, urlResId, isURLFormat, pdfDetectedBehavior) {
        constructor(
            context: Context, trackLabelResId: Int, url: String? = null
        ) : this(context, trackLabelResId, url, 0, false)

        constructor(
            context: Context, trackLabelResId: Int, urlResId: Int = 0, isURLFormat: Boolean = false,
        ) : this(context, trackLabelResId, null, urlResId, isURLFormat)

        private fun trackSelection(trackLabelResId: Int) {
            try {
                trackEvent(
                    getString(R.string.stats_category_feature),
                    getString(R.string.stats_action_select),
                    getString(trackLabelResId)
                )
            } catch (e: Resources.NotFoundException) {
                // Unknown label resource: the click is simply not tracked
            }
        }

        /**
         * The parent click handling runs first, so tracking happens after it, and a missing label
         * resource only skips the event without undoing the click.
         */
        override fun onClick() {
            super.onClick()
            trackSelection(trackLabelResId)
        }
    }
}
