/*
 * Holds the invoice history filter as process-wide mutable state, shared between the filter screen
 * and whatever reads the query. The screen writes the fields, and setIssueDate turns a chosen
 * Period into concrete from/to bounds. requestParams converts the current state into query
 * parameters, leaving out every unset value. reset clears all fields, and isDefault reports
 * whether no criterion is set.
 */
package group.flowbird.mpp.fragments.account.invoice

import group.flowbird.mpp.ticketSearch.DocumentType
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getLastYear
import group.flowbird.mpp.utils.getThisYear
import group.flowbird.mpp.utils.toEndOfTheDay
import group.flowbird.mpp.utils.toStartOfTheDay
import group.flowbird.mpp.utils.toUTC
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.HashMap
import java.util.Locale

object InvoiceHistorySearchObject {

    var documentType: DocumentType? = null
    /**
     * Writable only through setIssueDate or reset, so the period and its derived bounds always
     * change together.
     */
    var issueDate: Period? = null
        private set
    private var issueDateFrom: OffsetDateTime? = null
    private var issueDateTo: OffsetDateTime? = null
    var paymentStatus: InvoiceStatusType? = null
    var documentNumber: String? = null
    var minAmount: String? = null
    var maxAmount: String? = null

    /**
     * Built fresh on each read, and a key appears only when its value is set, so an empty filter
     * yields an empty map.
     */
    val requestParams: Map<String, String>
        get() {
            val searchParams: MutableMap<String, String> = HashMap()

            putParamIfPresent(searchParams, "category", documentType?.value)
            putParamIfPresent(
                searchParams,
                "issueDateFrom",
                issueDateFrom?.toStartOfTheDay()?.toUTC()?.formatToServerPattern()
            )
            putParamIfPresent(
                searchParams,
                "issueDateTo",
                issueDateTo?.toEndOfTheDay()?.toUTC()?.formatToServerPattern()
            )
            // The enum name is lowercased, so PARTIAL_PAID is sent as partial_paid.
            putParamIfPresent(searchParams, "paymentStatus", paymentStatus?.name?.lowercase(Locale.ROOT))
            // Blank numbers are skipped; any other number is uppercased, so ab12 is sent as AB12.
            if (!documentNumber.isNullOrBlank()) {
                putParamIfPresent(searchParams, "externalNumber", documentNumber?.uppercase(Locale.ROOT))
            }
            // Amounts must be whole units and are multiplied by 100 in Long arithmetic, so "12" is
            // sent as "1200". "12.50" or "abc" fail toIntOrNull, and that bound is left out.
            minAmount?.toIntOrNull()?.let {
                putParamIfPresent(searchParams, "amountFrom", (it * 100L).toString())
            }
            maxAmount?.toIntOrNull()?.let {
                putParamIfPresent(searchParams, "amountTo", (it * 100L).toString())
            }

            return searchParams
        }

    /**
     * Blank text counts as unset here, so the empty strings the screen stores for untouched fields
     * still read as default.
     */
    val isDefault: Boolean
        get() = (documentType == null
                && issueDate == null
                && paymentStatus == null
                && documentNumber.isNullOrBlank()
                && minAmount.isNullOrBlank()
                && maxAmount.isNullOrBlank())

    fun reset() {
        documentType = null
        issueDate = null
        issueDateFrom = null
        issueDateTo = null
        paymentStatus = null
        documentNumber = null
        minAmount = null
        maxAmount = null
    }

    fun setIssueDate(zoneId: ZoneId, issueDate: Period?) {
        this.issueDate = issueDate

        // Every branch assigns both bounds, so values from an earlier period never survive.
        // ALL_DOCUMENTS, null and any other value fall into the last branch, which clears both
        // bounds.
        when (issueDate) {
            Period.LAST_3_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(3)
                issueDateTo = null
            }
            Period.LAST_6_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(6)
                issueDateTo = null
            }
            Period.LAST_12_MONTH -> {
                issueDateFrom = getCurrentTime(zoneId).minusMonths(12)
                issueDateTo = null
            }
            Period.THIS_YEAR -> {
                issueDateFrom = getCurrentTime(zoneId).getThisYear()
                issueDateTo = null
            }
            Period.LAST_YEAR -> {
                issueDateFrom = getCurrentTime(zoneId).getLastYear()
                // This is the only period with an upper bound: one day before getThisYear, with
                // the lower bound from getLastYear. getCurrentTime is read separately for each
                // bound.
                issueDateTo = getCurrentTime(zoneId).getThisYear().minusDays(1)
            }
            else -> {
                issueDateFrom = null
                issueDateTo = null
            }
        }
    }

    private fun putParamIfPresent(searchParams: MutableMap<String, String>, key: String, value: String?) {
        if (value != null) {
            searchParams[key] = value
        }
    }

}
