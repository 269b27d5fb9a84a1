/*
 * A parcelable card payment with a required name and two optional security fields.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CardPayment(var cardName: String, var paymentSecurityOccurence: String?, var paymentSecurityType: String?) : Parcelable
