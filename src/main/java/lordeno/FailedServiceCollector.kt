/*
 * Error callback bound to one linked service: every error, whatever its content, adds that service
 * to the shared collected list.
 */
package lordeno

import lordeno.response.ErrorMsg
import lordeno.response.model.LinkedService

class FailedServiceCollector(private val collected: MutableList<LinkedService>,
                             private val service: LinkedService)
    : (ErrorMsg) -> Unit {

    override fun invoke(error: ErrorMsg) {
        collected.add(service)
    }

}
