/*
 * Holds one extension of an arrive parking session: its new end time, added duration, formatted
 * price and paying transaction, parcelable alongside the base model.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import group.flowbird.mpp.model.DateHolder
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArriveExtension(
    val endTime: OffsetDateTime?,
    val duration: DateHolder?,
    val totalPriceData: String,
    val transaction: Transactions?
): Parcelable
