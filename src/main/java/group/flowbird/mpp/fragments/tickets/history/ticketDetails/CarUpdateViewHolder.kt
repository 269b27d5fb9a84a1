/*
 * Shows one car history entry as a row: the car's plate, and the assigned date converted from UTC
 * to the entry's own time zone and then formatted for display.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.ZoneId
import kotlinx.android.extensions.LayoutContainer

class CarUpdateViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), LayoutContainer {

    private val plateText: TextView = itemView.findViewById(R.id.vehicle_plate_text)
    private val dateText: TextView = itemView.findViewById(R.id.date_text)

    override val containerView: View = itemView

    fun bind(item: CarHistory) {
        plateText.text = item.car?.plate
        // If the date string does not parse to a date, the chain stops, the date text is cleared
        // and ZoneId.of is not evaluated; otherwise an unknown zone id makes ZoneId.of throw.
        dateText.text = getDateFromString(item.mAssignedDate)?.utcToOffset(ZoneId.of(item.timezone))?.getCustomDateTypeOne(context = itemView.context)
    }
}
