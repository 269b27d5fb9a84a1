/*
 * Parcelable redirect data; all fields are nullable and only bankName can change.
 */
package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IBanRedirect(
    val redirectUrl: String?,
    val paymentAccountUid: String?,
    var bankName: String?
) : Parcelable
