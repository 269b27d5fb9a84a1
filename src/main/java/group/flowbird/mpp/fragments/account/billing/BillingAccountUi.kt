/*
 * Holds one billing delivery-method row for a recycler list, with its texts and icon.
 */
package group.flowbird.mpp.fragments.account.billing

import android.graphics.drawable.Drawable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class BillingAccountUi(
    val method: String,
    val title: String,
    val subTitle: String,
    val drawable: Drawable
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Compares method, title and subtitle only, so a changed drawable alone counts as the same
     * contents; another item type throws ClassCastException.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean {
        val uiNew = (newItem as BillingAccountUi)
        return method == uiNew.method && title == uiNew.title && subTitle == uiNew.subTitle
    }
}
