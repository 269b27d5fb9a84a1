package group.flowbird.mpp.model.pojo.map.pos

/**
 * These are private to this file, so only code in PosCategory.kt can use them.
 */
private const val OCCUPIED_PERCENT = 5
private const val FREE_PERCENT = 80
private const val POI_VALUE = "poi"
private const val ARRIVE_VALUE = "arrive"
private const val MINIPARK_VALUE = "minipark"
private const val GO_VALUE = "go"
private const val VARIOFLEX_VALUE = "varioflex"
private const val PND_VALUE = "pnd"
private const val PARK_BEE_VALUE = "parkbee"
