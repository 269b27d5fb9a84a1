/*
 * Result callback bound to one linked service: a false result adds that service to the shared
 * collected list, while true does nothing.
 */
package lordeno

import lordeno.response.model.LinkedService

class NotSuccessCollector(private val collected: MutableList<LinkedService>,
                          private val service: LinkedService)
    : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) collected.add(service)
    }

}
