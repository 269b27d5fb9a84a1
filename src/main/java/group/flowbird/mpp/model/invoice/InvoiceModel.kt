/*
 * Wraps one invoice record whose fields are all nullable strings or a nullable id, and turns them
 * into display values: an enum payment status, a currency-formatted amount and a localized issue
 * date. A companion DiffUtil callback lets list adapters match items by id and then compare every
 * field through data-class equality.
 */
package group.flowbird.mpp.model.invoice

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToZoned
import java.time.ZoneId
import java.time.format.FormatStyle

data class InvoiceModel(
    val id: Long?,
    val amount: String?,
    val currency: String?,
    val externalId: String?,
    val externalNumber: String?,
    val status: String?,
    val paymentStatus: String?,
    val issueDate: String?,
    val dueDate: String?,
    val created: String?,
    val updated: String? = null,
    val reminderStatus: String?
) {
    fun getInvoicePaymentStatus(): InvoicePaymentStatus {
        return InvoicePaymentStatus.getPaymentStatus(paymentStatus)
    }

    /**
     * Returns an empty string when currency or amount is null, or when the formatter yields null,
     * so callers always get a non-null display value.
     */
    fun formattedAmount(): String {
        val currencyAmountFormatter = currency?.let { currencyCode ->
            CurrencyAmountFormatter(
                currencyCode,
                false
            )
        }
        return if (amount != null && currencyAmountFormatter != null) {
            currencyAmountFormatter.getFormattedAmount(amount) ?: ""
        } else {
            ""
        }
    }

    fun formattedIssuedDate(context: Context): String {
        // Treats the parsed issue date as UTC, shifts it to the device's default zone and formats
        // it in long style; an unparsable or null issueDate gives an empty string.
        return this.issueDate.getDateFromString()?.let { localDate ->
            localDate.utcToZoned(ZoneId.systemDefault()).toOffsetDateTime()
                .formatDate(style = FormatStyle.LONG, context = context)
        } ?: ""
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<InvoiceModel>() {
            // Identity rests on id alone, so two invoices whose ids are both null count as the
            // same item.
            override fun areItemsTheSame(oldItem: InvoiceModel, newItem: InvoiceModel): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: InvoiceModel,
                newItem: InvoiceModel
            ): Boolean =
                    oldItem == newItem
        }
    }
}
