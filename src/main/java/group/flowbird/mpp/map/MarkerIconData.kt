/*
 * Pairs an optional marker color name with a Varioflex-or-MiniPark flag.
 */
package group.flowbird.mpp.map

data class MarkerIconData(
    val color: String?,
    val isVarioflexOrMiniPark: Boolean
)
