package group.flowbird.mpp.utils.amountFormat

import java.util.Currency

/**
 * Formats amounts given in hundredths of the currency unit, with the
 * currency symbol placed before or after the amount.
 */
class CurrencyAmountFormatter(
    currencyCode: String,
    private val currencySymbolLast: Boolean = true
) {

    /**
     * Currency.getInstance throws IllegalArgumentException for a code it does not know, so
     * construction fails.
     */
    private val currency = Currency.getInstance(currencyCode)

    fun getFormattedAmount(amount: String): String {
        // Text that does not parse as a number is formatted as zero.
        val floatAmount = amount.toFloatOrNull() ?: 0f
        return getFormattedAmount(floatAmount = floatAmount)
    }

    fun getFormattedAmount(floatAmount: Float): String {
        // Input is in hundredths, e.g. 1250 gives "12.50"; the default locale picks the decimal
        // separator.
        val amountAsEuroString = "%.2f".format(floatAmount / 100)

        val formattedAmount = if (currencySymbolLast) {
            "$amountAsEuroString${currency.symbol}"
        } else {
            "${currency.symbol}$amountAsEuroString"
        }
        return formattedAmount
    }
}
