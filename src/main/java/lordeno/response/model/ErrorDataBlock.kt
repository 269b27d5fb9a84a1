/*
 * Reads an error block's code, message, operator and adapter ids, and its nested ErrorData. From
 * them it derives whether the error means an expired third-party token. The check needs both the
 * adapter and the operator id to match, plus an unauthorized status.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.MppTokenExpired
import lordeno.response.model.options.PBSCTokenExpired
import lordeno.response.model.options.TokenExpiredType
import java.net.HttpURLConnection

class ErrorDataBlock(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString("code")

    val message: String?
        get() = getString("message")

    val operatorId: String?
        get() = getString("operatorId")

    val thirdPartyAdapterId: String?
        get() = getString("thirdPartyAdapterId")

    val data: ErrorData
        get() = getDataObject("data") { ErrorData(it) }

    /**
     * A token type is returned only when a pair matches and the status is 401. For example,
     * adapter ext-pbsc, operator PBSC and status 401 give PBSCTokenExpired. The same ids with
     * status 403, or with no status, give null.
     */
    val tokenExpiredType: TokenExpiredType?
        get() = when {
            thirdPartyAdapterId == "ext-pbsc" &&
                    operatorId == "PBSC" &&
                    isUnauthorized() -> PBSCTokenExpired()

            thirdPartyAdapterId == "ext-parking-mpp" &&
                    operatorId == "MPP" &&
                    isUnauthorized() -> MppTokenExpired()

            else -> null
        }

    internal fun isUnauthorized(): Boolean {
        // A missing status counts as not unauthorized, so the method returns false rather than
        // failing.
        return data.status?.let { status ->
            status == HttpURLConnection.HTTP_UNAUTHORIZED
        } ?: run {
            false
        }
    }
}
