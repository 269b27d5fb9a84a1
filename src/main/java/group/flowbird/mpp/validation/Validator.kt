/*
 * A suspending check whose Boolean result reports whether validation passed.
 */
package group.flowbird.mpp.validation

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

interface Validator {
    suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)? = null): Boolean
}
