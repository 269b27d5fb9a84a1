/*
 * Binds one charging point into a row of an outlet list and turns taps on available points into a
 * pick callback. Text colours come from the UI parameters once, when the holder is created.
 * Everything that depends on the point is set in updateUI on each bind, and the power text is
 * cleared first so recycled rows don't keep old values. Icon tints and the background come from
 * the activity's own UI parameters, which is why updateUI needs an AbstractActivity context.
 */
package group.flowbird.mpp.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.OutletType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.android.extensions.LayoutContainer

@StabilityInferred(parameters = 0)
class EvOutletViewHolder(
    view: View,
    uiParams: UiParams,
    private val onPickAction: (ChargingPoint) -> Unit
) : RecyclerView.ViewHolder(view),
    LayoutContainer {

    override val containerView: View = itemView

    private val outletChargingPointName: TextView = containerView.findViewById(R.id.outlet_name)
    private val socketImage: ImageView = containerView.findViewById(R.id.socket_image)
    private val paymentMethodIcon: ImageView = containerView.findViewById(R.id.payment_method_icon)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val outletImage: ImageView = containerView.findViewById(R.id.outlet_image)
    private val outletPower: TextView = containerView.findViewById(R.id.outlet_power)
    private val outletPrice: TextView = containerView.findViewById(R.id.outlet_price)

    init {
        outletChargingPointName.applyTextColor(uiParams.black100)
        outletPower.applyTextColor(uiParams.black100)
        outletPrice.applyTextColor(uiParams.black100)
    }

    fun updateUI(
        item: ChargingPoint,
        context: Context?
    ) {
        // A null context ends the bind early and leaves the row's earlier contents in place. A
        // non-null context that is not an AbstractActivity makes the cast throw.
        val baseActivity = context as AbstractActivity? ?: return
        // Availability decides three things together: whether the row reacts to touch, whether it
        // takes focus, and whether it shows the chevron.
        containerView.isClickable = item.isChargingPointAvailable()
        containerView.isFocusable = item.isChargingPointAvailable()
        chevron.visibility = if (item.isChargingPointAvailable()) View.VISIBLE else View.GONE
        outletImage.setImageDrawable(
            AppCompatResources.getDrawable(
                itemView.context,
                OutletType.getOutletTypeResId(item.outlets?.firstOrNull()?.standard)
            )
        )
        // Only the first outlet of the point feeds the icon, the outlet type in the title and the
        // power.
        val electricalPower = item.outlets?.firstOrNull()?.maxElectricalPower
        val price = item.tariff?.getTariffPerKWH()
        // When the point has no name the uid is used, giving titles shaped like "name - outlet
        // type name".
        val title = String.format(
            "%s - %s",
            item.name ?: item.uid,
            OutletType.getByIdentifier(item.outlets?.firstOrNull()?.standard).outletTypeName
        )
        outletChargingPointName.text = title
        // Cleared first so that a recycled row does not keep the previous point's power when this
        // point has none.
        outletPower.text = null
        electricalPower?.let {
            // The power is divided by 1000 in integer arithmetic, so 22000 shows as 22 and 7400 as
            // 7, followed by the translated unit string.
            val power = String.format(
                "%s %s",
                electricalPower.toInt() / 1000,
                baseActivity.getTranslatedString(R.string.mpp_outlet_kw)
            )
            outletPower.text = power
        }
        val pricePerKwh = String.format(
            "%s/%s",
            price,
            baseActivity.getTranslatedString(R.string.mpp_single_kwh)
        )
        // The price text is built even when the price is null, but it is only shown when a price
        // exists; otherwise the field is emptied.
        outletPrice.text = if (price != null) pricePerKwh else ""
        // Only available points get a pick listener, and lose the muted tints a recycled row may
        // keep. Unavailable ones get muted icon tints and the background colour instead.
        if (item.isChargingPointAvailable()) {
            itemView.setOnClickListener { view -> onBindClick(this, item, view) }
            ImageViewCompat.setImageTintList(socketImage, null)
            ImageViewCompat.setImageTintList(paymentMethodIcon, null)
        } else {
            socketImage.applyTintColorOnImageView(baseActivity.uiParams.secondaryIcon100)
            paymentMethodIcon.applyTintColorOnImageView(baseActivity.uiParams.secondaryIcon100)
            containerView.applyColorOnButton(baseActivity.uiParams.background100)
        }
    }

    companion object {
        /**
         * A tap on an available charging point picks it.
         */
        @JvmStatic
        fun onBindClick(holder: EvOutletViewHolder, item: ChargingPoint, view: View) =
            holder.onPickAction.invoke(item)
    }
}
