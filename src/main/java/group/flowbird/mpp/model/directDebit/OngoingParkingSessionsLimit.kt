/*
 * Parcelable set of per-type limits on ongoing parking sessions, each held as a nullable string.
 */
package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OngoingParkingSessionsLimit(
    val member: String?,
    val business: String?,
    val employee: String?,
    val personal: String?
) : Parcelable
