/*
 * Carries one user type's settings as a parcelable data class that also serves as a recycler list
 * item. List diffing treats two items as having the same content by id and label alone, and the
 * stored end-time string becomes a zoned date-time only when asked for.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserType(
    val id: String,
    val label: String,
    val category: String?,
    val wordingKeyPrefix: String?,
    val specificPeriodEndTime: String?,
    val isNoOrderAllowed:Boolean,
    val isRequestDetails:Boolean,
    val isPermitExisting:Boolean,
    val expirationDate:String?,
    val isTicketQueuingApplied:Boolean,
    val orderClass:String?,
    val isCodesServiceActive:Boolean,
    val isAutoRenewalActive:Boolean,
    val isFpsActive:Boolean,
    val fpsAmount:String,
    val isPayByAdvanceMaxTimeExceeded: Boolean,
    val payByAdvanceMaxTime: String?,
    val isPayByAdvanceActive: Boolean,
    val isEndTimeExpertModeActive: Boolean,
    val endTimeExpertModeMax: String?,
    val tariffGeneralInfo: TariffGeneralInfo,
    val forcedRotationNextOpenTime:String?,
    val products: List<Product>,
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T : Any?> contentsTheSame(newItem: T): Boolean {
        // The cast lets newItem's fields be read below; passing any non-UserType item throws
        // ClassCastException.
        newItem as UserType
        // Every other field, products included, is ignored, so changes there alone don't count as
        // a content change.
        return this.id == newItem.id && this.label == newItem.label
    }

    fun getSpecificPeriodEndTime(zoneId: ZoneId): OffsetDateTime? {
        // A null string, or a null from getDateFromString, gives null without calling utcToOffset.
        return getDateFromString(specificPeriodEndTime)?.utcToOffset(zoneId)
    }
}
