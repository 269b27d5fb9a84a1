/*
 * Builds the help screen's rows for a web-view list fragment, picking one of two fixed row sets by
 * uiParams.isAppAnalyticsEnabled. With analytics on, four rows each delegate to a
 * TrackableWebViewClickListener built from a screen-name resource and a URL resource. Otherwise
 * five rows open pages through plain OnWebViewItemClickListener instances and a sixth launches
 * OnboardingActivity. Each listener is created once per initList call and captured by its row's
 * click lambda, so repeated taps reuse the same instance. The header and tracked screen name are
 * the same fixed resources in both cases.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country

class FAQStaticListFragment : WebViewStaticListFragment() {

    /**
     * Every row is added inside the context let block, so when the fragment has no context (not
     * attached) this returns an empty list. Rows are appended in a fixed order per branch.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()
        context?.let {  context ->

            if (uiParams.isAppAnalyticsEnabled) {

                // Each analytics row pairs a screen-name string resource with a URL string
                // resource. The listener is built before its row so the lambda captures one
                // instance instead of building a new one per tap.
                val supportedCarsListener = TrackableWebViewClickListener(context, R.string.analytics_screen_faq_supported_cars, R.string.supported_cars_url, true)
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_car_24, R.string.analytics_supported_cars, {
                            supportedCarsListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                // The URL here is R.string.analytics_faq_url, a different resource from the
                // R.string.faq_url used in the non-analytics branch.
                val faqListener = TrackableWebViewClickListener(context, R.string.analytics_screen_faq_model, R.string.analytics_faq_url, true)
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_faq_24, R.string.faq, {
                            faqListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                val troubleshootingListener = TrackableWebViewClickListener(context, R.string.analytics_screen_faq_troubleshooting, R.string.analytics_troubleshooting_url, true)
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_troubleshooting_24, R.string.analytics_troubleshooting, {
                            troubleshootingListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                // The contact row exists only in the analytics branch; the non-analytics set has
                // no equivalent.
                val contactListener = TrackableWebViewClickListener(context, R.string.analytics_screen_faq_contact, R.string.analytics_contact_url, true)
                list.add(
                    StaticListItemModel(
                        R.drawable.contact_ic_24, R.string.contact_us, {
                            contactListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

            } else {

                // Non-analytics rows build untracked listeners through the builder from a URL
                // resource, and build() runs once here, not on each click.
                val supportedCarsListener = OnWebViewItemClickListener.Builder(context).setUrl(R.string.supported_cars_url)
                    .build()
                list.add(
                    StaticListItemModel(
                        R.drawable.help_ic_24, R.string.supported_cars, {
                            supportedCarsListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                // The row is labelled with R.string.ecat_bus_services but loads R.string.faq_url,
                // so editing one resource does not change the other.
                val busServicesListener = OnWebViewItemClickListener.Builder(context).setUrl(R.string.faq_url)
                    .build()
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_24, R.string.ecat_bus_services, {
                            busServicesListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                val tutorialListener = OnWebViewItemClickListener.Builder(context).setUrl(R.string.tutorial_url)
                    .build()
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_24, R.string.tutorial, {
                            tutorialListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                // Unlike its siblings, this listener gets a literal URL string rather than a
                // string resource, so it cannot vary by resource configuration and must be changed
                // in code.
                val eulaListener = OnWebViewItemClickListener.Builder(context)
                    .setUrl("https://docs.google.com/document/d/1QunOeBwa-x_cf28MtcVc4iEt2v6auuYYX_OU8K3ck4Q/pub?embedded=true")
                    .build()
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_24, R.string.eula,
                        {
                            eulaListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                val troubleshootingListener = OnWebViewItemClickListener.Builder(context).setUrl(R.string.troubleshooting_url)
                    .build()
                list.add(
                    StaticListItemModel(
                        R.drawable.help_ic_troubleshooting_24, R.string.troubleshooting, {
                            troubleshootingListener.onClick()
                        },
                        uiParams.primaryIcon100
                    )
                )

                // This is the only row that opens no web view: its lambda calls startActivity with
                // OnboardingActivity's class.
                list.add(
                    StaticListItemModel(
                        R.drawable.help_icon_quick_tour_24, R.string.quick_tour, {
                            startActivity(OnboardingActivity::class.java)
                        },
                        uiParams.primaryIcon100
                    )
                )

            }
        }
        return list
    }

    override fun getHeaderStringResId(): Int = R.string.faq

    override val trackScreenNameResId = R.string.analytics_screen_faq
}
