/*
 * Renders a map cluster (LatLonGroup) as a marker Bitmap. getClusterBitmap first works out a tint
 * color, then picks one layout by a fixed priority: occupancy groups, colors containing "space",
 * panel clusters, off-street classes, EV charging, and finally a plain circle. Each builder
 * inflates a view binding, fills in its text, tint and icons, and renders it with
 * UiParamsSetter.createBitmapFromView. Color names become color resources through resolveColor,
 * which falls back to light_green when the lookup fails. getClusterPanelBitmap is public so
 * callers can pass their own pin color and text color.
 */
package group.flowbird.mpp.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CircleClusterBinding
import group.flowbird.mpp.databinding.OccuppancyOffstreetLayoutBinding
import group.flowbird.mpp.databinding.OffstreetClusterBinding
import group.flowbird.mpp.databinding.PanelClusterWithIconBinding
import group.flowbird.mpp.databinding.PannelClusterBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlin.jvm.JvmStatic

object ClusterBitmapProvider {

    @JvmStatic
    fun getClusterBitmap(context: Context, cluster: LatLonGroup, uiParams: UiParams): Bitmap {
        // A non-null hardcodedOnStreetPosColor overrides all name-based color logic. The color is
        // worked out even for occupancy and off-street clusters, which never use it.
        val color =
            uiParams.hardcodedOnStreetPosColor ?: when {
                cluster.color == "whoosh" -> uiParams.primary100
                else -> {
                    // The operator name prefix (or "null." when no operator matches) is stripped before the lookup
                    val operator = InterParkingOperator.values().find {
                        // Operators with a null operatorName never match, and find returns the
                        // first match in enum order.
                        it.operatorName?.let { cluster.color.contains(it) } ?: false
                    }
                    // The prefix stripped is the matched constant's toString() plus a dot, which
                    // is not necessarily its operatorName. For example, a color "K.park_green",
                    // where "K" is the constant's toString(), is looked up as the resource
                    // "park_green".
                    resolveColor(
                        context,
                        cluster.color.removePrefix(operator.toString().plus("."))
                    )
                }
            }

        // Order matters because a cluster can satisfy several checks. For example, a color
        // containing both "flowbirdPanel" and "space" is drawn as a circle, because the space
        // check comes first.
        return when {
            cluster.isOccupancyGroup -> {
                createOccupancyClusterBitmap(context, cluster)
            }

            isSpaceCluster(cluster) -> {
                createCircleClusterBitmap(context, cluster, color, uiParams)
            }

            isPanelCluster(cluster) -> {
                getClusterPanelBitmap(cluster, context, uiParams, color)
            }

            isOffStreetCluster(cluster) -> {
                createOffstreetClusterBitmap(context)
            }

            isEvChargingCluster(cluster) -> {
                createIconClusterBitmap(context, cluster, color, uiParams)
            }

            else -> {
                createCircleClusterBitmap(context, cluster, color, uiParams)
            }
        }
    }


    /**
     * Draws the cluster count in white on the base_circle drawable, tinted with the resolved
     * color.
     */
    private fun createCircleClusterBitmap(
        context: Context,
        group: LatLonGroup,
        color: Int,
        uiParams: UiParams
    ): Bitmap {
        val binding = CircleClusterBinding.inflate(LayoutInflater.from(context))

        with(binding) {
            // mutate() gives this drawable its own state, so tinting it does not recolor other
            // users of base_circle.
            textWithBg.background = AppCompatResources.getDrawable(
                context,
                R.drawable.base_circle
            )?.mutate()?.applyTintColorOnDrawable(color)

            textWithBg.setTextColor(uiParams.white100)
            textWithBg.text = group.number
            return UiParamsSetter.createBitmapFromView(root)
        }
    }

    /**
     * Same circle as createCircleClusterBitmap, but it also shows the class icon above the count.
     */
    private fun createIconClusterBitmap(
        context: Context,
        group: LatLonGroup,
        color: Int,
        uiParams: UiParams
    ): Bitmap {
        val binding = CircleClusterBinding.inflate(LayoutInflater.from(context))

        with(binding) {
            textWithBg.background = AppCompatResources.getDrawable(
                context,
                R.drawable.base_circle
            )?.mutate()?.applyTintColorOnDrawable(color)

            textWithBg.text = group.number

            textWithBg.setCompoundDrawablesWithIntrinsicBounds(
                0,
                group.cls.iconRes,
                0,
                0
            )

            // Runs after the compound drawable has been set, so the white color can reach the icon
            // as well as the text.
            textWithBg.applyColor(uiParams.white100)
            return UiParamsSetter.createBitmapFromView(root)
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and ContextCompat.getColor then throws
     * Resources.NotFoundException. That is the case the catch turns into light_green.
     */
    private fun resolveColor(context: Context, color: String): Int {
        val resId: Int = context.resources.getIdentifier(
            color,
            "color",
            context.packageName,
        )

        try {
            return ContextCompat.getColor(context, resId)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            return ContextCompat.getColor(context, R.color.light_green)
        }
    }

    private fun createOffstreetClusterBitmap(context: Context): Bitmap {
        val binding = OffstreetClusterBinding.inflate(LayoutInflater.from(context))
        with(binding) {
            return UiParamsSetter.createBitmapFromView(root)
        }
    }

    /**
     * The binding is inflated without a parent because the view is only rendered off-screen into a
     * bitmap.
     */
    @SuppressLint("InflateParams")
    private fun createOccupancyClusterBitmap(context: Context, group: LatLonGroup): Bitmap {
        val binding = OccuppancyOffstreetLayoutBinding.inflate(LayoutInflater.from(context))

        with(binding) {
            // The label shows the free count. If occupancyColor is null, the icon keeps its
            // default tint.
            occupancyLabel.text = group.free.toString()

            group.occupancyColor?.let { color ->
                resolveColor(
                    context,
                    color
                ).apply {
                    occupancyIcon.applyTintColorOnImageView(this)
                }
            }

            return UiParamsSetter.createBitmapFromView(root)
        }
    }


    @JvmStatic
    fun getClusterPanelBitmap(
        cluster: LatLonGroup,
        context: Context,
        uiParams: UiParams,
        pinColor: Int,
        pinTextColor: Int? = null
    ): Bitmap {
        val binding: ViewBinding
        val inflater = LayoutInflater.from(context)
        // One mutated, pinColor-tinted panel background is built before the branch is chosen, and
        // whichever layout is inflated uses it.
        val background = AppCompatResources.getDrawable(context, R.drawable.panel_bg)
            ?.mutate()
            ?.applyTintColorOnDrawable(pinColor)

        when {
            // Smart delivery panels put the class icon at the start of the text and force white,
            // ignoring pinTextColor.
            isSmartDeliveryCluster(cluster) -> {
                binding = PanelClusterWithIconBinding.inflate(inflater)
                with(binding) {
                    textWithBg.background = background
                    textWithBg.text = cluster.number
                    textWithBg.setCompoundDrawablesWithIntrinsicBounds(
                        cluster.cls.iconRes,
                        0,
                        0,
                        0
                    )
                    textWithBg.applyColor(uiParams.white100)
                    return UiParamsSetter.createBitmapFromView(root)
                }
            }

            // The badge needs the class to define badgeIcon, because the !! below throws if it is
            // null. The badge's own background is tinted with pinColor so that it matches the
            // panel.
            isEvOrParkAndChargeCluster(cluster) -> {
                binding = PannelClusterBinding.inflate(inflater)
                with(binding) {
                    badgeIcon.isVisible = true
                    badgeWhiteStroke.isVisible = true
                    textWithBg.background = background
                    textWithBg.text = getPinText(cluster, uiParams)

                    // Callers that omit pinTextColor get white text.
                    val textColor = pinTextColor ?: uiParams.white100
                    textWithBg.setTextColor(textColor)
                    badgeIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            cluster.cls.badgeIcon!!
                        )?.applyTintColorOnDrawable(uiParams.white100)
                    )
                    badgeIcon.background =
                        badgeIcon.background.applyTintColorOnDrawable(pinColor)
                    return UiParamsSetter.createBitmapFromView(root)
                }
            }

            else -> {
                binding = PannelClusterBinding.inflate(inflater)
                with(binding) {
                    textWithBg.background = background
                    textWithBg.text = getPinText(cluster, uiParams)

                    val textColor = pinTextColor ?: uiParams.white100
                    textWithBg.setTextColor(textColor)

                    return UiParamsSetter.createBitmapFromView(root)
                }
            }
        }
    }

    private fun isEvChargingCluster(group: LatLonGroup): Boolean =
        group.cls == PosClassType.EV_CHARGING

    /**
     * With onstreetClusterPFeature on, every panel shows "P" instead of the cluster count.
     */
    private fun getPinText(group: LatLonGroup, uiParams: UiParams): String =
        if (uiParams.onstreetClusterPFeature) {
            "P"
        } else {
            group.number
        }

    /**
     * A cluster counts as a panel either by its color name prefix or by its class (smart delivery,
     * EV charging, park-and-charge), even when its color does not start with "flowbirdPanel".
     */
    private fun isPanelCluster(group: LatLonGroup): Boolean =
        group.color.startsWith("flowbirdPanel") || isSmartDeliveryCluster(group) || isEvOrParkAndChargeCluster(
            group
        )

    private fun isSpaceCluster(group: LatLonGroup): Boolean =
        group.color.contains("space")

    private fun isOffStreetCluster(group: LatLonGroup): Boolean =
        group.cls.isOffStreetType()

    private fun isEvOrParkAndChargeCluster(group: LatLonGroup): Boolean =
        (group.cls == PosClassType.EV_CHARGING) || (group.cls == PosClassType.PARK_AND_CHARGE)

    private fun isSmartDeliveryCluster(group: LatLonGroup): Boolean =
        group.cls == PosClassType.SMART_DELIVERY
}
