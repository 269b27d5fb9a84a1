/*
 * Shows a garage's amenities as a horizontal row of tinted icons, and shows each amenity's
 * translated label in a popup when its icon is tapped. The constructor sorts the given list in
 * place, and every later position lookup indexes into that same sorted list. Icon and label
 * lookups both lower-case the key and match it against fixed sets of keys, so an unknown key gives
 * neither an icon nor a popup.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.util.Locale

@StabilityInferred(parameters = 0)
class AmenitiesAdapter(
    val context: Context,
    val amenities: ArrayList<ServiceOptions>,
    val uiParams: UiParams
) : RecyclerView.Adapter<AmenitiesAdapter.ViewHolder>() {

    init {
        // This sorts the caller's list in place rather than a copy, so the caller sees the new
        // order too. Positions in binding and in clicks refer to this sorted order.
        amenities.sortByDescending { it.description }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.imageView)

        init {
            // Shows the amenity's label in a popup when its icon is tapped.
            view.setOnClickListener {
                // adapterPosition can be -1 while the list is being laid out again, so the range
                // check below drops those taps.
                val position = adapterPosition
                if (position < 0 || position >= itemCount) return@setOnClickListener

                // Keys with no label mapping show no popup at all.
                val labelResId = getLabelResId(amenities[position].key)
                if (labelResId != null) {
                    // The popup holds a single item whose text is the translated label, and it has
                    // no item click handler, so it only displays the label.
                    PopupMenu(context, view).apply {
                        menu.add(DynamicViewUtils.getTranslatedText(context, labelResId))
                    }.show()
                }
            }
        }
    }

    /**
     * This is matched case-insensitively, so "RV" and "rv" give the same icon. Several keys share
     * one drawable; for example "shuttle" gets the attended icon while its label lookup gives its
     * own shuttle text.
     */
    private fun getIconResId(key: String): Int? {
        return when (key.lowercase(Locale.US)) {
            "wheelchairaccessible", "handicap" -> R.drawable.ic_amenity_wheelchairaccessible
            "attended", "manned", "shuttle" -> R.drawable.ic_amenity_attended
            "isindoor", "indoor" -> R.drawable.ic_amenity_isindoor
            "isoutdoor", "unobstructed", "outdoor" -> R.drawable.ic_amenity_isoutdoor
            "shuttle_from_venue" -> R.drawable.ic_amenity_shuttle_from_venue
            "shuttle_to_venue" -> R.drawable.ic_amenity_shuttle_to_venue
            "evcharging", "vehicle_charging" -> R.drawable.ic_amenity_evcharging
            "rv" -> R.drawable.ic_amenity_rv
            "restroom" -> R.drawable.ic_amenity_restroom
            "reentry" -> R.drawable.ic_amenity_reentry
            "price_premium" -> R.drawable.ic_amenity_price_premium
            "printed_pass" -> R.drawable.ic_amenity_printed_pass
            "security" -> R.drawable.ic_amenity_security
            "tailgate" -> R.drawable.ic_amenity_tailgate
            "valet" -> R.drawable.ic_amenity_valet
            else -> null
        }
    }

    /**
     * Takes a nullable key. A null key falls to the else branch and gives null.
     */
    private fun getLabelResId(key: String?): Int? {
        return when (key?.lowercase(Locale.US)) {
            "wheelchairaccessible", "handicap" -> R.string.wheelchair_accessible_dialog
            "attended", "manned" -> R.string.attended_dialog
            "isindoor", "indoor" -> R.string.isindoor_dialog
            "isoutdoor", "unobstructed", "outdoor" -> R.string.isoutdoor_dialog
            "shuttle" -> R.string.shuttle_dialog
            "shuttle_from_venue" -> R.string.shuttle_from_venue_dialog
            "shuttle_to_venue" -> R.string.shuttle_to_venue_dialog
            "evcharging", "vehicle_charging" -> R.string.evcharging_dialog
            "rv" -> R.string.rv_dialog
            "restroom" -> R.string.restroom_dialog
            "reentry" -> R.string.reentry_dialog
            "price_premium" -> R.string.price_premium_dialog
            "security" -> R.string.security_dialog
            "tailgate" -> R.string.tailgate_dialog
            "valet" -> R.string.valet_dialog
            else -> null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.amenity_view_holder, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return

        val amenity = amenities[position]
        val iconResId = getIconResId(amenity.key)
        // Holders are recycled, so the old icon is cleared first. Otherwise an unmapped key or a
        // missing drawable would keep showing the previous item's icon.
        holder.imageView.setImageDrawable(null)

        iconResId?.let {
            AppCompatResources.getDrawable(context, it)?.let { drawable ->
                DrawableCompat.setTint(
                    drawable,
                    if (amenity.enabled) uiParams.primaryIcon100 else Color.TRANSPARENT
                )
                holder.imageView.setImageDrawable(drawable)
            }
        }
    }

    override fun getItemCount(): Int = amenities.size
}
