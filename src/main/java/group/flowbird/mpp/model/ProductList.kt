/*
 * Holds a list of Product entries with its currency, time strings and on/off flags as plain
 * mutable properties. Only the error state is private, and it is read through a derived check.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.io.Serializable
import java.util.Currency

class ProductList : BusinessObject, Serializable {
    var currency: Currency? = null
    var orderClass: String? = null
    var startTime: String? = null
    var timeZone: String? = null
    var productList: List<Product>? = null
    var payByAdvanceMaxTime: String? = null
    var isTicketQueuingApplied = false
    var fpsAmount = 0
    var isFpsActive = false
    var isEndTimeExpertMode = false

    var isPayByAdvanceMaxTimeExceeded = false
    var hourlyAvailable = false
    var payByAdvanceActive = false
    var isCodesServiceActive = false

    private var mError = false

    fun setError(error: Boolean) {
        this.mError = error
    }

    /**
     * An error set through setError counts only when productList is non-null and non-empty, so
     * setError(true) with a null or empty list still reads false.
     */
    val isError: Boolean
        get() = mError && productList != null && productList!!.isNotEmpty()
}
