/*
 * Describes a promotional point-of-sale marker that can be placed on a map as a
 * BaseGoogleMapObject, taking its position from latitude and longitude while reporting an empty id
 * and title. The companion supplies a fixed set of markers, and getPosIcon turns the marker's
 * drawable into a Bitmap for drawing.
 */
package group.flowbird.mpp.model.pojo.map

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.utils.ParkeonUtils
import java.io.Serializable

data class PromotionPos(val targetName: String, @DrawableRes val posIconId: Int, @DrawableRes val launcherIconId: Int, val promotionPackage: String,
                        val latitude: Double, val longitude: Double, @StringRes val titleId: Int = R.string.transfer_up_to_x_amount_below,
                        @StringRes val textId: Int = R.string.add_your_pos_terminal): BaseGoogleMapObject(),
    Serializable {
    companion object {
        /**
         * Holds a single hard-coded entry, which relies on the default titleId and textId.
         */
        fun getPromotionPoses() = listOf(
            PromotionPos("HKeMeter", R.drawable.yellow_toc_ma_pos_icon, R.drawable.hktd_toc_icon, "hktd.flowbirdapp.com", 22.2628097, 114.1898399))
    }
    /**
     * Returns null when no drawable comes back; otherwise the bitmap matches the drawable's
     * intrinsic width and height.
     */
    fun getPosIcon(context: Context): Bitmap? = AppCompatResources.getDrawable(context, posIconId)?.let { drawable ->
        ParkeonUtils.drawableToBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
    /**
     * Every instance reports the same empty id, so the id cannot tell markers apart.
     */
    override val objectId: String
        get() = ""

    override val objectLatitude: Double
        get() = latitude
    override val objectLongitude: Double
        get() = longitude
    override val objectTitle: String
        get() = ""
}
