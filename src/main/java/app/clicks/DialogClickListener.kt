/*
 * Packs a kind code and up to three captured values into one click listener that passes them, cast
 * to concrete types, with the clicked view to a static handler on another class.
 */
package app.clicks

import android.view.View
import android.widget.TextView
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.AmenitiesAdapter
import kotlin.jvm.internal.Ref

class DialogClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 selects the date-time dialog handler; any other value selects the amenities one.
        when (kind) {
            0 -> DateTimeDialogFragment.j(
                first as DateTimeDialogFragment,
                second as TextView,
                third as Ref.ObjectRef<*>,
                v
            )
            else -> AmenitiesAdapter.ViewHolder.handleClick(
                first as AmenitiesAdapter.ViewHolder,
                second as AmenitiesAdapter,
                third as View,
                v
            )
        }
    }
}
