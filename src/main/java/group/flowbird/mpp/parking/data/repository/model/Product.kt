package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import kotlinx.parcelize.Parcelize

/**
 * A long-term product a user type can buy (a day, week or month pass...), with its price and the
 * period it covers. Amounts, durations and times are the server's text.
 */
@Parcelize
data class Product(
    val productName: String,
    val productLabel: String,
    val duration: String?,
    val amount: String,
    val taxAmount: String,
    val taxRate: Float?,
    val currency: String?,
    val timezone: String?,
    val startTime: String?,
    val endTime: String?,
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T : Any?> contentsTheSame(newItem: T): Boolean {
        newItem as Product
        return this.productName == newItem.productName && this.amount == newItem.amount
    }
}
