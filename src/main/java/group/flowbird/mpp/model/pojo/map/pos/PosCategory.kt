package group.flowbird.mpp.model.pojo.map.pos

import com.google.gson.annotations.SerializedName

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
private const val EV_POS_VALUE = "evPos"

/**
 * What a point of sale is: an on-street pay and display (PND), an off-street provider's car park
 * (Arrive, Minipark, Go, Varioflex, ParkBee), an EV charging point or a point of interest. The
 * serialized names are the server's "category" values.
 */
enum class PosCategory(val categoryName: String) {
    @SerializedName(POI_VALUE)
    POI(POI_VALUE),

    @SerializedName(ARRIVE_VALUE)
    ARRIVE(ARRIVE_VALUE),

    @SerializedName(MINIPARK_VALUE)
    MINIPARK(MINIPARK_VALUE),

    @SerializedName(GO_VALUE)
    GO(GO_VALUE),

    @SerializedName(VARIOFLEX_VALUE)
    VARIOFLEX(VARIOFLEX_VALUE),

    @SerializedName(PND_VALUE)
    PND(PND_VALUE),

    @SerializedName(PARK_BEE_VALUE)
    PARK_BEE(PARK_BEE_VALUE),

    @SerializedName(EV_POS_VALUE)
    EV_POS(EV_POS_VALUE);

    companion object {
        /**
         * The category of a server name, ignoring case; an unknown or empty name is a PND.
         */
        @JvmStatic
        fun getByCategoryName(name: String): PosCategory =
            values().firstOrNull { it.categoryName.equals(name, true) } ?: PND
    }
}
