package group.flowbird.mpp.initializers.pos

import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint

/**
 * Groups the charging points by the max electrical power of their first outlet,
 * keeping the order in which each power value first appears.
 */
internal fun ArrayList<ChargingPoint>?.groupByMaxElectricalPower(): List<List<ChargingPoint>> {
    val grouped = mutableListOf<MutableList<ChargingPoint>>()

    // A null receiver skips the loop and yields an empty list.
    this?.forEach { chargingPoint ->
        val index = grouped.indexOfFirst { group ->
            val firstChargingPoint = group.firstOrNull()
            val firstOutletPower = firstChargingPoint?.outlets?.firstOrNull()?.maxElectricalPower
            val chargingPointPower = chargingPoint.outlets?.firstOrNull()?.maxElectricalPower
            // Points whose first outlet or power is missing compare as null and share one group.
            // Example: powers 22, 50, 22 give [[p1, p3], [p2]].
            firstOutletPower == chargingPointPower
        }

        if (index == -1) {
            grouped.add(mutableListOf(chargingPoint))
        } else {
            grouped[index].add(chargingPoint)
        }
    }

    return grouped
}
