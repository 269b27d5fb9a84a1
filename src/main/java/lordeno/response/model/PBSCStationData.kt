package lordeno.response.model

/**
 * Station data of the "ext-pbsc" third-party adapter; Station returns it for that adapter id.
 */
class PBSCStationData(jsonData: String? = null) : StationData(jsonData)
