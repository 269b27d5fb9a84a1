/*
 * Builds the item list for the "more" menu, choosing each item's click action from the given
 * country and the UI flags. The FAQ and tutorial actions are picked first: tracked web listeners
 * when analytics is enabled, a plain web listener and the tutorial screen otherwise, or navigation
 * to the FAQ screen when the country or context is missing. An extra-field flag then replaces the
 * FAQ action with on-street and off-street web pages. The info and tutorial items follow, each
 * behind its own flag, and the order of adding sets the display order.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.more.BaseMoreStaticListFragment
import group.flowbird.mpp.fragments.more.FAQStaticListFragment
import group.flowbird.mpp.fragments.more.WebViewStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country

/**
 * This fragment show the "MORE" options item list screen
 */
class MoreStaticListFragment : BaseMoreStaticListFragment() {

    override fun getHeaderStringResId() = R.string.more

    override fun getAppSpecificItems(country: Country?): ArrayList<StaticListItemModel> {

        val itemList = ArrayList<StaticListItemModel>()
        val currentContext = context

        // FAQ/ How it works and/or Street/ Off Street FAQs
        var faqClickListener: (() -> Unit)? = null
        // Declared without a value; every branch below assigns it, so it is set before the
        // tutorial item uses it with !!.
        var faqTutorialClickListener: (() -> Unit)?

        if (country != null && currentContext != null) {
            when (uiParams.isAppAnalyticsEnabled) {
                true -> {
                    // Track events when they are clicked
                    faqClickListener = TrackableWebViewClickListener(
                        currentContext,
                        R.string.faq,
                        country.faq
                    )::onClick

                    faqTutorialClickListener = TrackableWebViewClickListener(
                        currentContext,
                        R.string.how_it_works,
                        country.howItWorks
                    )::onClick
                }
                // The URL falls back to the translated FaqURL string when the country's faq is
                // null or empty.
                false -> {
                    // Otherwise use the standard web listener without tracking
                    faqClickListener = OnWebViewItemClickListener.Builder(currentContext)
                        .setUrl(if (country.faq.isNullOrEmpty()) getTranslatedString(R.string.FaqURL) else country.faq!!)
                        .build()::onClick

                    faqTutorialClickListener = { onTutorialClick() }
                }
            }
        } else {
            // No country or context available, so just go to the FAQ screen
            faqClickListener = {
                screenManager?.goToFragment(FAQStaticListFragment::class.java.canonicalName)
            }
            faqTutorialClickListener = { onTutorialClick() }
        }

        // This branch overwrites the FAQ listener chosen above, so analytics tracking is not used
        // for these items. Each URL falls back to FaqURL only when the country or its on-street or
        // off-street field is null.
        if (uiParams.isExtraFieldMoreEnabled && currentContext != null) {
            // Create typical on street FaqURL listener
            faqClickListener = OnWebViewItemClickListener.Builder(currentContext)
                .setUrl(country?.faqOnStreet ?: getTranslatedString(R.string.FaqURL))
                .build()::onClick
            itemList.add(
                StaticListItemModel(
                    textId = R.string.menuitem_faq,
                    iconId = R.drawable.ic_faq,
                    action = faqClickListener!!,
                    iconColor = uiParams.primaryIcon100
                )
            )

            // Create an off street FAQ listener
            val faqOffStreetClickListener = OnWebViewItemClickListener.Builder(currentContext)
                .setUrl(country?.faqOffStreet ?: getTranslatedString(R.string.FaqURL))
                .build()::onClick

            itemList.add(
                StaticListItemModel(
                    textId = R.string.faq_off_street,
                    iconId = R.drawable.ic_faq,
                    action = faqOffStreetClickListener,
                    iconColor = uiParams.primaryIcon100
                )
            )
        } else {
            // Separate faq menu item so a web clicker listener
            if ((country != null) && (country.faq != null) && (country.faq!!.isNotEmpty())) {
                // Added only for a country with a non-empty faq, so faqClickListener was set by
                // the analytics branch and the !! holds. The navigation listener for the
                // no-country case never reaches this item.
                itemList.add(
                    StaticListItemModel(
                        textId = R.string.menuitem_faq,
                        iconId = R.drawable.ic_faq,
                        action = faqClickListener!!,
                        iconColor = uiParams.primaryIcon100
                    )
                )
            }
        }

        // Info
        if (uiParams.isMoreEditorEnabled) {
            // With a country, a click logs the event and then opens the impressum URL, or the
            // ImpressumURL resource when it is null or empty. requireContext runs at click time,
            // not while the list is built.
            itemList.add(
                StaticListItemModel(
                textId = R.string.managed_by,
                iconId = R.drawable.ic_phone_about,
                iconColor = uiParams.primaryIcon100,
                action = if (country != null) {
                    {
                        onTrackEvent(getString(R.string.analytics_tag_param_faq))
                        OnWebViewItemClickListener.Builder(requireContext())
                            .setUrl(if (country.impressum.isNullOrEmpty()) getString(R.string.ImpressumURL) else country.impressum!!)
                            .build().onClick()
                    }
                } else {
                    {
                        onTrackEvent(getString(R.string.analytics_tag_param_faq))
                        // Without a country, the same event is logged and onInfoClick is used
                        // instead of a web page.
                        onInfoClick()
                    }
                }
            ))
        }

        // Tutorial
        if (uiParams.isOnboardingEnabled) {
            itemList.add(
                StaticListItemModel(
                textId = R.string.menuitem_tutorial,
                iconId = R.drawable.ic_tutorial,
                action = faqTutorialClickListener!!,
                iconColor = uiParams.primaryIcon100
            ))
        }

        // The list is empty when every flag is off and there is no country with a non-empty faq.
        return itemList
    }
}
