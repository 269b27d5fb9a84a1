/*
 * Parcelable record of issued, consumed and remaining parking credit amounts, held as nullable
 * strings.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingCredit(val issuedAmount:String?, val consumedAmount:String?,val remainingAmount:String?):Parcelable {
}
