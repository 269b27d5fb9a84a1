package group.flowbird.mpp.model.pojo.map.pos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmapOrNull
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.OffstreetMapIconBinding
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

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

    /**
     * The map marker of pos. With showOffStreetLabel, an off-street pos shows its marker with its
     * pin text (else its label) under it, as on the off-street pin; any other pos gets its plain
     * marker.
     */
    fun getPosBitmap(context: Context, pos: Pos, uiParams: UiParams, showOffStreetLabel: Boolean = false): Bitmap? {
        val markerBitmap = PosMarkerIconDrawableProvider.getPosBitmap(context, pos, uiParams)
        if (!showOffStreetLabel || !pos.cls.isOffStreetType()) return markerBitmap

        val binding = OffstreetMapIconBinding.inflate(LayoutInflater.from(context))
        markerBitmap?.let { binding.parkingIcon.setImageBitmap(it) }
        binding.priceLabel.text = pos.pinText?.takeIf { it.isNotBlank() } ?: pos.label
        binding.priceLabel.applyTextColor(uiParams.secondary100)
        return UiParamsSetter.createBitmapFromView(binding.root)
    }

    /**
     * The short-pos marker of pos: its icon (Park!Bee's own for this category) with the short-pos
     * badge on top, as a shape the map recolours with the operator's colour.
     */
    fun getShortPosBitmap(context: Context, pos: Pos, uiParams: UiParams): Bitmap? {
        val iconRes = if (this == PARK_BEE) R.drawable.ic_park_bee_whoosh else pos.cls.iconRes
        val icon = AppCompatResources.getDrawable(context, iconRes) ?: return null
        val badge = AppCompatResources.getDrawable(context, R.drawable.flowbird_shortpos_badge) ?: return icon.toBitmapOrNull()
        return LayerDrawable(arrayOf(icon, badge)).toBitmapOrNull()
    }

    companion object {
        /**
         * The category of a server name, ignoring case; an unknown or empty name is a PND.
         */
        @JvmStatic
        fun getByCategoryName(name: String): PosCategory =
            values().firstOrNull { it.categoryName.equals(name, true) } ?: PND
    }
}
