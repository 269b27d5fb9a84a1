/*
 * Holds the current ticket history filter as process-wide mutable state and turns it into query
 * parameters for the history request. Screens set the selected values and option lists directly.
 * isDefault reports whether any filter is active, getRequestParams builds the parameter map, and
 * reset returns the object to its unfiltered state. Because this is a singleton, every reader sees
 * the same values until reset is called.
 */
package group.flowbird.mpp.fragments.tickets.history

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.searchFields.Car
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount
import group.flowbird.mpp.ticketSearch.OrderKind
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.toEndOfTheDay
import group.flowbird.mpp.utils.toStartOfTheDay
import group.flowbird.mpp.utils.toUTC
import java.time.OffsetDateTime

object HistoryTicketSearchObject {
    var period: Period? = null
    var fromDate: OffsetDateTime? = null
    var toDate: OffsetDateTime? = null
    var selectedCar: Car? = null
    var selectedParkFacility: ParkFacility? = null
    var selectedPaymentAccount : PaymentAccount? = null

    var selectedOrderKind: OrderKind? = null

    /**
     * Option lists for the filter choices. They may hold null entries and are not consulted by
     * isDefault or getRequestParams.
     */
    var cars: ArrayList<Car?> = arrayListOf()
    var parkFacilities: ArrayList<ParkFacility?> = arrayListOf()
    var paymentAccounts: ArrayList<PaymentAccount?> = arrayListOf()

    var noteCategory: NoteCategory? = null

    var isFilterForOrderHistory = false //Filter for Order History

    private fun carPlate(car: Car?) = car?.plate

    private fun parkFacilityName(parkFacility: ParkFacility?) = parkFacility?.name
    private fun paymentAccountUid(paymentAccount: PaymentAccount?) = paymentAccount?.uid

    private fun paymentAccountType(paymentAccount: PaymentAccount?) = paymentAccount?.paymentMethod

    var totalSizeOfHistoryList = 0

    var documentNumber : String? = null

    /**
     * Only selections count here: the option lists, isFilterForOrderHistory and
     * totalSizeOfHistoryList do not, and a blank documentNumber counts as unset.
     */
    fun isDefault(): Boolean {
        return period == null &&
                fromDate == null &&
                toDate == null &&
                selectedCar == null &&
                selectedParkFacility == null &&
                selectedPaymentAccount == null &&
                selectedOrderKind == null &&
                noteCategory == null &&
                documentNumber.isNullOrBlank()
    }

    fun getRequestParams(): Map<String, String> {
        val searchParams = HashMap<String, String>()
        searchParams.putIfNotNull("tab", "history")
        // In order-history mode only tab and itemType are sent, and every other selection is
        // ignored.
        if (isFilterForOrderHistory) {
            searchParams.putIfNotNull("itemType", "billingCatalog")
        } else {
            // Dates are widened to whole days before conversion to UTC, so picking the same day
            // for both ends covers that full day; period itself is not read here.
            searchParams.putIfNotNull("startTimeFrom", fromDate?.toStartOfTheDay()?.toUTC()?.formatToServerPattern())
            searchParams.putIfNotNull("startTimeTo", toDate?.toEndOfTheDay()?.toUTC()?.formatToServerPattern())
            searchParams.putIfNotNull("plate", carPlate(selectedCar))
            searchParams.putIfNotNull("city", parkFacilityName(selectedParkFacility))
            // A non-empty uid takes precedence, otherwise the account's payment method is sent
            // instead; neither key is sent when no account is selected.
            selectedPaymentAccount?.let {
                val uid = paymentAccountUid(it)
                if (!uid.isNullOrEmpty()) {
                    searchParams.putIfNotNull("paymentAccountUid", uid)
                } else {
                    searchParams.putIfNotNull("paymentMethod", paymentAccountType(it))
                }

            }
            searchParams.putIfNotNull("sort", "startTime desc")
            searchParams.putIfNotNull("itemType", selectedOrderKind?.reqVal)
            noteCategory?.type?.let { noteType ->
                searchParams.putIfNotNull("noteClass", "purpose")
                searchParams.putIfNotNull("note", noteType)
            }
            // Blank numbers are dropped, and the rest are uppercased before sending.
            documentNumber?.takeIf { it.isNotBlank() }?.let { number ->
                searchParams.putIfNotNull("invoiceExternalNumber", number.uppercase())
            }
        }
        return searchParams
    }

    private fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        if (value != null) {
            put(key, value)
        }
    }

    /**
     * Clears the selections, the option lists and the order-history flag, but leaves
     * totalSizeOfHistoryList unchanged.
     */
    fun reset() {
        period = null
        fromDate = null
        toDate = null
        selectedCar = null
        selectedParkFacility = null
        selectedPaymentAccount = null
        selectedOrderKind = null
        noteCategory = null
        cars.clear()
        parkFacilities.clear()
        paymentAccounts.clear()
        isFilterForOrderHistory = false
        documentNumber = null
    }
}
