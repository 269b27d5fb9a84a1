/*
 * Shows a fixed list of car history entries in a RecyclerView, one row per entry: each row is
 * inflated from a single layout and filled by CarUpdateViewHolder.bind.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.model.customer.CarHistory

class CarUpdateAdapter(
    private val cars: List<CarHistory>
) : RecyclerView.Adapter<CarUpdateViewHolder>() {

    override fun onBindViewHolder(holder: CarUpdateViewHolder, position: Int) =
        holder.bind(cars[position])

    /**
     * The row is inflated without attaching it to the parent, because the RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CarUpdateViewHolder = CarUpdateViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(2131558693, parent, false)
    )

    override fun getItemCount(): Int = cars.size
}
