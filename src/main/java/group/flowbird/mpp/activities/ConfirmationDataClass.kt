package group.flowbird.mpp.activities

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.Parcelize

/**
 * What a confirmation screen shows: built by the confirmation initializers, passed to
 * ConfirmationActivity under "confirmation_data_class", which opens fragmentCanonicalName; the rows
 * of BaseConfirmationFragment show the fields that are set. Texts are already formatted.
 */
@Parcelize
data class ConfirmationDataClass(
    val fragmentCanonicalName: String?,
    val ticketMode: TicketMode,
    val orderId: String? = null,
    /**
     * Order the notes and bookmarks of the screen belong to.
     */
    val ticketId: String? = orderId,
    val ticketDisplayId: String? = null,
    var productType: ProductType? = null,
    var confirmationTitleString: String? = null,
    var confirmationSecondaryTitleString: String? = null,
    val iconResId: Int? = null,
    val differentFinishButtonColor: Int? = null,
    val differentAccentColor: Int? = null,
    val differentValuesColor: Int? = null,
    val finishButtonCustomTitle: String? = null,
    val vehiclePlate: String? = null,
    val vehicleCategory: VehicleCategory? = null,
    val numberOfProducts: Int? = null,
    val fpsNumber: String? = null,
    val isFpsActive: Boolean? = null,
    val lttType: String? = null,
    val isAutoRenewal: Boolean? = null,
    val zoneNumber: String? = null,
    val space: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val rate: String? = null,
    val redeemCode: String? = null,
    val price: String? = null,
    /**
     * Amount paid; 0.0 shows the order as free.
     */
    val amount: Double? = null,
    val paymentKind: String? = null,
    val customCardMaskedNumber: String? = null,
    val chargeConsumption: String? = null,
    val evAmount: String? = null,
    val evFeeAmount: String? = null,
    val parkingAmount: String? = null,
    val noteCategory: NoteCategory? = null,
    val isAddingNoteEnabled: Boolean? = null,
    var noteText: String? = null,
    var bannerText: String? = null,
    val smoothMessage: String? = null,
    val afterPayUidForUpdate: String? = null,
    val supportNumber: String? = null,
    val downloadLink: String? = null,
    val downloadLinkLabel: String? = null,
    var isBookmarked: Boolean = false,
    val hideBookmarkButton: Boolean = false,
    var country: String? = null,
    var city: String? = null,
    var posLabel: String? = null,
    // Order data the initializers pass along with the displayed fields.
    val secondaryTitle: String? = null,
    val displaySuccess: Boolean = false,
    val transactionId: String? = null,
    val parkingType: String? = null,
    val isParkingConfirm: Boolean = false,
    val time: DateHolder? = null,
    val currency: String? = null,
    val currencyCode: String? = null,
    val paymentCurrencyCode: String? = null,
    val totalAmount: String? = null,
    val endTimeString: DateHolder? = null,
    val startDateHolder: DateHolder? = null,
    val shouldDisplayReduction: Boolean = false,
    val isDigitalTicket: Boolean = false,
    val hasPaymentApiFeature: Boolean = false,
    val unitPriceAmount: String? = null,
    val smoothUid: String? = null,
    val smoothPaymentMethodUid: String? = null,
    val posClass: PosClassType? = null,
    val evTaxAmount: String? = null,
    val evChargeAmount: String? = null,
    val newEvAmount: String? = null,
    val newEvChargeAmount: String? = null,
    val newEvFeeAmount: String? = null,
    val newEvTaxAmount: String? = null,
    /**
     * Paid and free duration of the last ticket, and the order's duration; the back event reports
     * the first, else the second.
     */
    val paidAndFreeDateHolder: DateHolder? = null,
    val durationDateHolder: DateHolder? = null,
) : Parcelable
