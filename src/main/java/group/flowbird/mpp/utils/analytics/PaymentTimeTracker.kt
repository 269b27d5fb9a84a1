/*
 * Measures the time between two caller-set timestamps and reports it in milliseconds to the
 * application as a user timing. Callers assign startTime and endTime, then call track. A product
 * label and a payment label are derived from the product type, either in the constructor or later
 * through setProductType. track only sends when both timestamps and both labels are set.
 */
package group.flowbird.mpp.utils.analytics

import android.content.Context

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType

import java.time.OffsetDateTime

class PaymentTimeTracker(
    val context: Context,
    productType: ProductType? = null
) {

    private val timingName = context.getString(2131955755)

    private var productLabel: String? = null
    private var paymentLabel: String? = null
    var productType: ProductType? = null
        private set

    var startTime: OffsetDateTime? = null
    var endTime: OffsetDateTime? = null

    /**
     * With a null product type both labels stay null, so track sends nothing until setProductType
     * supplies a type.
     */
    init {
        productType?.let {
            this.productType = it
            updateProductLabel(context)
            updatePaymentLabel(context)
        }
    }

    private fun updatePaymentLabel(context: Context) {
        // FINE gets the fine label, and every other type gets the parking label.
        paymentLabel = if (productType == ProductType.FINE) {
            context.getString(R.string.fine_payment)
        } else {
            context.getString(R.string.parking_payment)
        }
    }

    private fun updateProductLabel(context: Context) {
        // VARIOFLEX and MINIPARK share one label, and any type not listed gets the literal
        // "unknown".
        productLabel = when (productType) {
            ProductType.HOURLY -> context.getString(R.string.hourly_label)
            ProductType.VARIOFLEX -> context.getString(R.string.variable_duration_label)
            ProductType.MINIPARK -> context.getString(R.string.variable_duration_label)
            ProductType.LONG_TERM -> context.getString(R.string.longterm_corporate_label)
            ProductType.FINE -> context.getString(R.string.pay_fine)
            ProductType.START_STOP -> context.getString(R.string.pay_contact_less_label)
            else -> "unknown"
        }
    }

    /**
     * Passing null clears productType but keeps the labels from the previous type.
     */
    fun setProductType(context: Context, productType: ProductType?) {
        this.productType = productType
        productType?.let {
            updateProductLabel(context = context)
            updatePaymentLabel(context = context)
        }
    }

    fun track() {
        // Example: start 10:00:00.000 and end 10:00:02.500 give 2500 ms. The application context
        // must be ApplicationParkeon, or the cast throws.
        if (startTime != null && endTime != null && productLabel != null && paymentLabel != null) {
            val duration =
                endTime!!.toInstant().toEpochMilli() - startTime!!.toInstant().toEpochMilli()
            (context.applicationContext as ApplicationParkeon).sendUserTimings(
                duration,
                timingName
            )
        }
    }
}
