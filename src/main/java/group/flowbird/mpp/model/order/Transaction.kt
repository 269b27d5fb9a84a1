package group.flowbird.mpp.model.order

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A payment transaction of an order (XML), as TransactionInitializer fills it: how and with what
 * it was paid.
 */
@Parcelize
data class Transaction(
    var id: String? = null,
    var paymentSystem: String? = null,
    var timestamp: String? = null,
    var amount: String? = null,
    var maskedPAN: String? = null,
    var cardType: String? = null,
    var uid: String? = null,
    var type: String? = null,
    var paymentMethod: String? = null,
) : Parcelable {
    /** The transaction class, as type. */
    @IgnoredOnParcel
    val cls: String?
        get() = type
}
