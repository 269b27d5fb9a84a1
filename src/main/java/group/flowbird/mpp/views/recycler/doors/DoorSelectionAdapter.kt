/*
 * Drives the door buttons so that at most one DoorViewData is checked. A tap in a holder comes
 * back as a position to itemPressed, which flips that item. updateSelectedItem then unchecks the
 * previous choice, redraws all rows and passes the new selection, or null, to itemClick.
 */
package group.flowbird.mpp.views.recycler.doors

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DoorSelectionAdapter(val listOfDoors: List<DoorViewData>, private val uiParams: UiParams, private val itemClick: (item: DoorViewData?) -> Unit) : RecyclerView.Adapter<DoorViewHolder>() {

    private var selectedDoor: DoorViewData? = null

    /**
     * Positions outside 0 until itemCount are ignored, such as the -1 a holder reports once it is
     * detached.
     */
    private fun itemPressed(position: Int) {
        position.takeIf { condition -> position in 0 until itemCount }?.let { itemPosition ->
            listOfDoors[itemPosition].run {
                isChecked = !isChecked
                updateSelectedItem(this)
            }
        }
    }

    fun updateSelectedItem(doorViewData: DoorViewData) {
        // selectedDoor is only ever a checked item, so flipping it here unchecks it. For example,
        // if A is selected and B is pressed, A ends up unchecked and B checked.
        if (selectedDoor !== doorViewData) {
            selectedDoor?.isChecked = selectedDoor?.isChecked?.not() ?: false
        }
        // Pressing the selected door again unchecks it, which leaves selectedDoor null and sends
        // null to itemClick.
        selectedDoor = doorViewData.takeIf { it.isChecked }
        // A full refresh is used because two rows can change: the old selection and the new one.
        notifyDataSetChanged()
        selectedDoor.let(itemClick)
    }

    override fun onBindViewHolder(holderDoor: DoorViewHolder, position: Int) {
       holderDoor.updateUI(listOfDoors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoorViewHolder {
        return DoorViewHolder(
                layoutInflater = LayoutInflater.from(parent.context),
                parent = parent,
                uiParams = uiParams,
                itemClick = ::itemPressed
        )
    }

    override fun getItemCount() = listOfDoors.size

}
