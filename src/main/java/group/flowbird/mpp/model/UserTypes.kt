/*
 * Holds a list of UserType entries plus start time, currency and FPS values as plain mutable
 * properties.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.io.Serializable

class UserTypes : BusinessObject, Serializable {
    var startTime: String? = null
    var currency: String? = null
    var fpsAmount: String? = null
    var isFpsActive = false
    /**
     * Starts as an empty list rather than null, so it can be iterated without a null check.
     */
    var statusList: List<UserType> = ArrayList()

    companion object {
        private val serialVersionUID = -8746125639500039236L
    }
}
