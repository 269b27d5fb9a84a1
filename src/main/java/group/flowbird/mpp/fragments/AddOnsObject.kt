/*
 * Process-wide holder of chosen add-ons, where default means no vehicle size and an empty add-on
 * set, the state reset restores.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.GeneralOption
import java.util.HashSet

object AddOnsObject {
    var vehicleSize: GeneralOption? = null

    var otherAddons: HashSet<GeneralOption> = hashSetOf()

    fun reset() {
        vehicleSize = null
        otherAddons.clear()
    }

    val isDefault: Boolean
        get() = vehicleSize == null && otherAddons.isEmpty()
}
