/*
 * Builds the bitmaps used as map markers for points of sale (Pos). The public getPosBitmap picks
 * one rendering path by testing, in order, space style, off-street class, panel or EV, the
 * dynamic-icon flag or accessible class, and falls back to a plain colored drawable. The Pos color
 * string drives both the drawable chosen from iconsResIds and the tint returned by getNamedColor.
 * Panel paths inflate a view binding, tint and fill it, and then render it with
 * UiParamsSetter.createBitmapFromView. The only stored state is the icon map, which is read but
 * never written.
 */
package group.flowbird.mpp.map.posIcons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.OnstreetMapPanelBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelSmallBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelWithIconBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.pos.ParkingData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.Pos.Companion.isEVPos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.map.pos.SpaceAvailability
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

object PosMarkerIconDrawableProvider {

    /**
     * Substring that, anywhere in a Pos color, routes the Pos to the on-street panel path.
     */
    const val FLOWBIRD_PANEL_KEY = "flowbirdPanel"
    /**
     * Substring that, anywhere in a Pos color, routes the Pos to the space-style geofence pin,
     * which is checked before every other style.
     */
    const val SPACE_THEME = "space"

    /**
     * Keys are either a bare color name or an operator name, a dot and a color; getIconResId falls
     * back to the whoosh drawable for any key not listed. Every PKP key maps to the same green
     * drawable. CONTIPARK has only blue and darkblue entries and no bare key, so any other
     * CONTIPARK color string falls back to whoosh.
     */
    private val iconsResIds = hashMapOf(
        "teal" to R.drawable.ic_park_bee_teal,
        "darkgreen" to R.drawable.ic_park_bee_dark_green,
        "green" to R.drawable.ic_park_bee_green,
        "yellow" to R.drawable.ic_park_bee_yellow,
        "orange" to R.drawable.ic_park_bee_orange,
        "red" to R.drawable.ic_park_bee_red,
        "darkred" to R.drawable.ic_park_bee_dark_red,
        "pink" to R.drawable.ic_park_bee_pink,
        "purple" to R.drawable.ic_park_bee_purple,
        "blue" to R.drawable.ic_park_bee_blue,
        "darkblue" to R.drawable.ic_park_bee_dark_blue,
        "black" to R.drawable.ic_park_bee_black,
        "brown" to R.drawable.ic_park_bee_brown,
        "gray" to R.drawable.ic_park_bee_gray,
        "whoosh" to R.drawable.ic_park_bee_whoosh,
        InterParkingOperator.SIS.operatorName to R.drawable.ic_tee_base,
        "${InterParkingOperator.SIS.operatorName}.black" to R.drawable.ic_tee_black,
        "${InterParkingOperator.SIS.operatorName}.blue" to R.drawable.ic_tee_blue,
        "${InterParkingOperator.SIS.operatorName}.brown" to R.drawable.ic_tee_brown,
        "${InterParkingOperator.SIS.operatorName}.darkblue" to R.drawable.ic_tee_dark_blue,
        "${InterParkingOperator.SIS.operatorName}.darkgreen" to R.drawable.ic_tee_dark_green,
        "${InterParkingOperator.SIS.operatorName}.darkred" to R.drawable.ic_tee_dark_red,
        "${InterParkingOperator.SIS.operatorName}.gray" to R.drawable.ic_tee_gray,
        "${InterParkingOperator.SIS.operatorName}.green" to R.drawable.ic_tee_green,
        "${InterParkingOperator.SIS.operatorName}.orange" to R.drawable.ic_tee_orange,
        "${InterParkingOperator.SIS.operatorName}.pink" to R.drawable.ic_tee_pink,
        "${InterParkingOperator.SIS.operatorName}.purple" to R.drawable.ic_tee_purple,
        "${InterParkingOperator.SIS.operatorName}.red" to R.drawable.ic_tee_red,
        "${InterParkingOperator.SIS.operatorName}.teal" to R.drawable.ic_tee_tourquise,
        "${InterParkingOperator.SIS.operatorName}.whoosh" to R.drawable.ic_tee_white,
        "${InterParkingOperator.SIS.operatorName}.yellow" to R.drawable.ic_tee_yellow,
        InterParkingOperator.CITYPARK.operatorName to R.drawable.ic_city_park_base,
        "${InterParkingOperator.CITYPARK.operatorName}.black" to R.drawable.ic_city_park_black,
        "${InterParkingOperator.CITYPARK.operatorName}.blue" to R.drawable.ic_city_park_blue,
        "${InterParkingOperator.CITYPARK.operatorName}.brown" to R.drawable.ic_city_park_brown,
        "${InterParkingOperator.CITYPARK.operatorName}.darkblue" to R.drawable.ic_city_park_dark_blue,
        "${InterParkingOperator.CITYPARK.operatorName}.darkgreen" to R.drawable.ic_city_park_dark_green,
        "${InterParkingOperator.CITYPARK.operatorName}.darkred" to R.drawable.ic_city_park_dark_red,
        "${InterParkingOperator.CITYPARK.operatorName}.gray" to R.drawable.ic_city_park_gray,
        "${InterParkingOperator.CITYPARK.operatorName}.green" to R.drawable.ic_city_park_green,
        "${InterParkingOperator.CITYPARK.operatorName}.orange" to R.drawable.ic_city_park_orange,
        "${InterParkingOperator.CITYPARK.operatorName}.pink" to R.drawable.ic_city_park_pink,
        "${InterParkingOperator.CITYPARK.operatorName}.purple" to R.drawable.ic_city_park_purple,
        "${InterParkingOperator.CITYPARK.operatorName}.red" to R.drawable.ic_city_park_red,
        "${InterParkingOperator.CITYPARK.operatorName}.teal" to R.drawable.ic_city_park_tourquise,
        "${InterParkingOperator.CITYPARK.operatorName}.whoosh" to R.drawable.ic_city_park_white,
        "${InterParkingOperator.CITYPARK.operatorName}.yellow" to R.drawable.ic_city_park_yellow,
        InterParkingOperator.PKP.operatorName to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.black" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.blue" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.brown" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.darkblue" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.darkgreen" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.darkred" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.gray" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.green" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.orange" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.pink" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.purple" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.red" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.teal" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.whoosh" to R.drawable.ic_park_pkp_green,
        "${InterParkingOperator.PKP.operatorName}.yellow" to R.drawable.ic_park_pkp_green,
        InterParkingOperator.WAYTOPARK.operatorName to R.drawable.ic_waytopark_yellow,
        "${InterParkingOperator.WAYTOPARK.operatorName}.yellow" to R.drawable.ic_waytopark_yellow,
        "${InterParkingOperator.CONTIPARK.operatorName}.blue" to R.drawable.ic_contipark_blue,
        "${InterParkingOperator.CONTIPARK.operatorName}.darkblue" to R.drawable.ic_contipark_blue,
    )

    /**
     * The fallback path: draws the Pos icon drawable into a bitmap at its intrinsic size.
     */
    private fun createPosDrawableBitmap(
        context: Context,
        pos: Pos
    ): Bitmap {
        // VARIOFLEX and MINIPARK categories get the short-pos badge layered over the icon; all
        // other categories get the bare icon.
        val drawable =
            getPosDrawable(
                context,
                pos.color,
                pos.category == PosCategory.VARIOFLEX || pos.category == PosCategory.MINIPARK
            )

        return ParkeonUtils.drawableToBitmap(
            drawable,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
    }

    /**
     * The first operator constant whose non-null operatorName occurs anywhere in pos.color is
     * chosen. The text formed from that constant and a dot is then removed from the front of the
     * color, and the rest is resolved by getNamedColor. The result is null whenever that rest is
     * not one of the listed branding names.
     */
    private fun getOperatorColor(context: Context, pos: Pos): Int? {
        val operator = InterParkingOperator.values().firstOrNull { candidate ->
            candidate.operatorName?.let { pos.color.contains(it) } ?: false
        }

        // Without a matching operator the prefix is "null.", which leaves the color untouched
        return getNamedColor(context, pos.color.removePrefix("$operator."))
    }

    /**
     * Layers are drawn in array order, so the badge sits on top of the operator or color icon.
     */
    @JvmStatic
    private fun createLayeredDrawable(context: Context, drawableResId: Int): LayerDrawable {
        val arrayDrawable = arrayOf(
            AppCompatResources.getDrawable(context, drawableResId),
            AppCompatResources.getDrawable(context, R.drawable.flowbird_shortpos_badge)
        )

        return LayerDrawable(arrayDrawable)
    }

    /**
     * Renders the standard on-street panel: a tinted panel background, an optional badge, and
     * optional cost text.
     */
    @JvmStatic
    private fun createOnStreetBitmap(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): Bitmap {
        // Icon-panel classes use their own layouts and skip everything below.
        if (pos.isIconPanelPos()) return createIconPanelBitmap(context, pos, uiParams)
        val binding = OnstreetMapPanelBinding.inflate(LayoutInflater.from(context))

        // mutate() gives this drawable its own state, so tinting it does not change other
        // drawables loaded from the same resource.
        val panelTint = AppCompatResources.getDrawable(
            context,
            R.drawable.flowbird_panel
        )?.mutate()

        // A hardcoded color in uiParams takes precedence over the color derived from the Pos. When
        // both are null, the panel and the badge background keep their untinted look.
        val color = uiParams.hardcodedOnStreetPosColor ?: getOperatorColor(context, pos)

        color?.toInt()?.let {
            panelTint?.applyTintColorOnDrawable(it)
            binding.badgeIcon.background = binding.badgeIcon.background.applyTintColorOnDrawable(it)
        }

        // A badge appears when the class defines one or the Pos is an EV point. An EV Pos whose
        // class has no badge icon shows the charging icon.
        if (pos.cls.badgeIcon != null || pos.isEVPos()) {
            val iconBadge = pos.cls.badgeIcon ?: R.drawable.ic_charging
            binding.badgeIcon.visibility = View.VISIBLE
            binding.badgeWhiteStroke.visibility = View.VISIBLE
            binding.badgeIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconBadge))
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no room in the rendered
            // layout.
            binding.badgeIcon.visibility = View.GONE
            binding.badgeWhiteStroke.visibility = View.GONE
        }

        binding.background.setImageDrawable(panelTint)

        // The comparison is exact apart from case. A color of "yellow" gets primaryButton100 text,
        // while an operator-prefixed color such as "X.yellow" gets white text.
        if (pos.pinText.isNotNullOrBlank()) {
            binding.costOnstreetPin.setText(pos.pinText)
            if (pos.color.equals("yellow", ignoreCase = true)) {
                binding.costOnstreetPin.applyTextColor(uiParams.primaryButton100)
            } else {
                binding.costOnstreetPin.applyTextColor(uiParams.white100)
            }
        }
        return UiParamsSetter.createBitmapFromView(binding.root)
    }

    /**
     * Chooses between a panel with cost text and a smaller icon-only panel. Both are tinted with
     * the operator color and carry the class icon tinted white.
     */
    private fun createIconPanelBitmap(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): Bitmap {
        val inflater = LayoutInflater.from(context)
        var binding: ViewBinding

        // Precondition: pos.color must resolve to a named color, otherwise the !! throws a
        // NullPointerException.
        val backgroundColor = getOperatorColor(context, pos)!!

        val icon =
            AppCompatResources.getDrawable(context, pos.cls.iconRes)
                ?.mutate()?.applyTintColorOnDrawable(uiParams.white100)

        // The cost layout is used only when pinTextActive is set and the pin text is not blank;
        // otherwise the small panel is used and no text is shown.
        if (pos.pinTextActive && pos.pinText.isNotNullOrBlank()) {
            binding = OnstreetMapPanelWithIconBinding.inflate(inflater)
            val background =
                AppCompatResources.getDrawable(context, R.drawable.flowbird_panel)
                    ?.mutate()
                    ?.applyTintColorOnDrawable(backgroundColor)
            binding.background.setImageDrawable(background)
            binding.cost.setText(pos.pinText)
            binding.cost.applyColor(uiParams.white100)
            binding.icon.setImageDrawable(icon)
        } else {
            binding = OnstreetMapPanelSmallBinding.inflate(inflater)
            val background =
                AppCompatResources.getDrawable(context, R.drawable.flowbird_panel_small)
                    ?.mutate()
                    ?.applyTintColorOnDrawable(backgroundColor)
            binding.background.setImageDrawable(background)
            binding.icon.setImageDrawable(icon)
        }

        return UiParamsSetter.createBitmapFromView(binding.root)
    }

    //Supported branding colors only
    private fun getNamedColor(context: Context, color: String?): Int? {
        with(context) {
            return hashMapOf(
                "teal" to ContextCompat.getColor(this, R.color.flowbird_teal),
                "darkgreen" to ContextCompat.getColor(this, R.color.flowbird_dark_green),
                "green" to ContextCompat.getColor(this, R.color.flowbird_green),
                "yellow" to ContextCompat.getColor(this, R.color.flowbird_yellow),
                "orange" to ContextCompat.getColor(this, R.color.flowbird_orange),
                "red" to ContextCompat.getColor(this, R.color.flowbird_red),
                "darkred" to ContextCompat.getColor(this, R.color.flowbird_dark_red),
                "pink" to ContextCompat.getColor(this, R.color.flowbird_pink),
                "purple" to ContextCompat.getColor(this, R.color.flowbird_purple),
                "blue" to ContextCompat.getColor(this, R.color.flowbird_blue),
                "darkblue" to ContextCompat.getColor(this, R.color.flowbird_dark_blue),
                "black" to ContextCompat.getColor(this, R.color.flowbird_black),
                "brown" to ContextCompat.getColor(this, R.color.flowbird_brown),
                "gray" to ContextCompat.getColor(this, R.color.flowbird_gray),
                "whoosh" to ContextCompat.getColor(this, R.color.flowbird_whoosh)
            )[color]
        }
    }

    /**
     * Resolves the icon for a color string, falling back to the whoosh icon for unknown colors,
     * and optionally wraps it with the badge layer.
     */
    private fun getPosDrawable(
        context: Context,
        color: String,
        isVarioflexOrMiniPark: Boolean
    ): Drawable {
        val resId = getIconResId(color)
        return if (isVarioflexOrMiniPark) {
            createLayeredDrawable(context, resId)
        } else {
            // Only the non-layered branch checks that the resource loaded, and it throws with the
            // color and resId when it did not.
            AppCompatResources.getDrawable(context, resId)
                ?: throw IllegalArgumentException("Can not find drawable for color $color with resId $resId")
        }
    }

    private fun getIconResId(color: String?): Int {
        return iconsResIds[color] ?: R.drawable.ic_park_bee_whoosh
    }

    /**
     * Inflated without a parent, which is why the InflateParams lint check is suppressed. The
     * class icon is shown over a background tinted by the bare color name. An operator-prefixed
     * color resolves to null here, so the background stays untinted.
     */
    @JvmStatic
    @SuppressLint("InflateParams")
    fun getDynamicOnStreetBitmap(context: Context, pos: Pos): Bitmap {
        val color = getNamedColor(context, pos.color)
        val layout = LayoutInflater.from(context).inflate(R.layout.dynamic_icon_pos, null, false)

        val background = layout.findViewById<AppCompatImageView>(R.id.dynamic_background)
        val icon = layout.findViewById<AppCompatImageView>(R.id.dynamic_icon)
        // Both views are looked up by id and may be null, so each step is skipped when its view is
        // absent.
        icon?.setImageDrawable(AppCompatResources.getDrawable(context, pos.cls.iconRes))
        color?.let {
            background?.applyTintColorOnImageView(it)
        }

        return UiParamsSetter.createBitmapFromView(layout)
    }

    /**
     * Branches are tested top to bottom and the first match wins. For example, a color containing
     * both "space" and "flowbirdPanel" renders as a space-style pin.
     */
    @JvmStatic
    fun getPosBitmap(context: Context, pos: Pos, uiParams: UiParams): Bitmap? = when {
        pos.isSpaceStyle() -> {
            pos.getSpaceStyleBitmap(context)
        }

        // Off-street classes start from the PARK_BEE short-pos bitmap and recolor it. A null base
        // bitmap yields a null result.
        pos.cls.isOffStreetType() -> {
            PosCategory.PARK_BEE.getShortPosBitmap(context, pos, uiParams)?.let { shortPoisBitmap ->
                val paint = Paint().apply {
                    // SRC_ATOP paints the operator color only where the base bitmap has coverage,
                    // keeping its alpha, so the silhouette is filled in the operator color. As
                    // elsewhere, an unresolvable color makes the !! throw.
                    val intColor = getOperatorColor(context, pos)!!
                    colorFilter = PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP)
                }

                // The recolored copy is drawn into a new ARGB_8888 bitmap of the same size, so the
                // base bitmap itself is left unchanged.
                Bitmap.createBitmap(
                    shortPoisBitmap.width,
                    shortPoisBitmap.height,
                    Bitmap.Config.ARGB_8888
                ).let {
                    Canvas(it).apply {
                        drawBitmap(shortPoisBitmap, 0f, 0f, paint)
                    }

                    it
                }
            }
        }

        // Reached only when the Pos is neither space style nor off-street, so an off-street EV Pos
        // never gets a panel.
        pos.isPanelOrEv() -> createOnStreetBitmap(context, pos, uiParams)

        // Accessible classes always get the dynamic icon; other classes get it only when the
        // dynamic-icon feature is on.
        pos.isFlowbirdIconPos(uiParams) -> getDynamicOnStreetBitmap(context, pos)

        else -> createPosDrawableBitmap(context, pos)
    }

    /**
     * Evaluated only after the panel check has failed, so the dynamic-icon feature never overrides
     * panel or EV styling.
     */
    private fun Pos.isFlowbirdIconPos(uiParams: UiParams): Boolean =
            uiParams.isDynamicPosIconFeature || cls == PosClassType.ACCESSIBLE

    /**
     * True for a color carrying the panel key, for icon-panel classes, and for EV points.
     */
    private fun Pos.isPanelOrEv(): Boolean =
        color.contains(FLOWBIRD_PANEL_KEY) || isIconPanelPos() || isEVPos()

    private fun Pos.isIconPanelPos() = cls.isIconPanelStyle()

    /**
     * Public so that callers can test for space style themselves, for example to request the
     * selected variant.
     */
    fun Pos.isSpaceStyle(): Boolean = color.contains(SPACE_THEME)

    /**
     * Requires a resolvable operator color, otherwise the !! throws. In the selected state the
     * color is applied to the pin_geofence layer of the selected pin. In the unselected state the
     * whole pin is tinted with SRC mode, which replaces its pixels with the color. Either branch
     * returns null if the drawable cannot be loaded or converted.
     */
    fun Pos.getSpaceStyleBitmap(context: Context, isSelected: Boolean = false): Bitmap? {
        val operatorColor = getOperatorColor(context, this)!!
        return if (isSelected) {
            val layerDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.flowbird_selected_pin_geofence
            ) as LayerDrawable?
            layerDrawable?.let { layers ->
                (layers.findDrawableByLayerId(R.id.pin_geofence) as GradientDrawable).setColor(operatorColor)
                // The layer with id pin_geofence must be a GradientDrawable, or the cast throws.
                layers.toBitmapOrNull()
            }
        } else {
            AppCompatResources.getDrawable(context, R.drawable.flowbird_pin_geofence)
                ?.applyTintColorOnDrawable(operatorColor, PorterDuff.Mode.SRC)?.toBitmapOrNull()
        }
    }

    /**
     * Returns bitmap for Park!Bee icons, panel pos, and dynamic icons (accessible).
     */
    @JvmStatic
    fun getPosBitmap(
        context: Context,
        posClass: PosClassType?,
        posColor: String?,
        uiParams: UiParams,
    ): Bitmap? {
        // Only posColor and posClass come from the caller, and a null color becomes "darkblue".
        // Every other field is fixed, so the result depends only on those two values and uiParams.
        val pos = Pos(
            color = posColor ?: "darkblue",
            _cls = posClass,
            parkingData = ParkingData(
                spaceAvailability = SpaceAvailability(null, "1", null),
            ),
            latitude = 0.0,
            longitude = 0.0,
            id = "",
            label = null,
            imperialUnits = false,
            platform = "",
            operationPeriod = null,
            longestParkingPeriod = null,
            paymentUnit = null,
            timeUnit = null,
            streetNames = null,
            posName = null,
            vehicleType = null,
        )
        // Delegates to the Pos overload, so both overloads share the same branch order and
        // fallbacks.
        return getPosBitmap(context, pos, uiParams)
    }
}
