/*
 * Gson response with LatLonGroup and Pos lists; a missing key leaves its list null.
 */
package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Pos

data class PosesAndGroupsResult(
    @SerializedName("pndGroup") val latLonGroups: List<LatLonGroup>?,
    @SerializedName("pos") val poses: List<Pos>?
)
