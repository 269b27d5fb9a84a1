/*
 * Static list screen with a single entry that opens the Facebook account screen.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

class SocialNetworks(override val trackScreenNameResId: Int? = null) : BaseStaticListFragment() {

    override fun getHeaderStringResId(): Int = R.string.social_network_title

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()
        // The country argument is unused. Clicking navigates by the target class's canonical name
        // and does nothing when screenManager is null.
        list.add(StaticListItemModel(R.drawable.ic_facebook, R.string.add_fb_account, { screenManager?.goToFragment(AccountFacebookFragment::class.java.canonicalName) }, uiParams.primaryIcon100))
        return list
    }
}
