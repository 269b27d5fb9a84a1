package group.flowbird.mpp.views.recycler.doors

import group.flowbird.mpp.model.pojo.map.pos.Doors

/**
 * A class that interacts with [DoorViewHolder]
 * to add isChecked data to [Doors]
 *
 */
data class DoorViewData(
        val doors: Doors,
        var isChecked: Boolean = false
)
