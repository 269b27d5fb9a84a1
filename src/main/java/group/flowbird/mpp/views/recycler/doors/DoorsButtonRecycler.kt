/*
 * Shows a list of Doors as toggle buttons. setList wraps each Doors in an unchecked DoorViewData
 * and installs a new DoorSelectionAdapter. The adapter's selection callback is mapped back to the
 * underlying Doors, or null when nothing is selected, and sent to the listener.
 */
package group.flowbird.mpp.views.recycler.doors

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.views.recycler.BaseToggleButtonRecycler
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DoorsButtonRecycler : BaseToggleButtonRecycler<Doors> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun setList(list: List<Doors>, uiParams: UiParams) {
        // Each call replaces the adapter, so any earlier selection is lost.
        setAdapter(DoorSelectionAdapter(list.map { DoorViewData(it) }, uiParams, ::onDoorSelected))
    }

    private fun onDoorSelected(doorViewData: DoorViewData?) {
        toggleRecyclerSelectListener?.onSelected(doorViewData?.doors)
    }

    /**
     * setList must be called first, since the adapter is cast to DoorSelectionAdapter. The first
     * door equal to value is checked and goes through updateSelectedItem, so the listener is
     * notified too. If no door matches, nothing changes.
     */
    override fun setInitialSelectedItem(value: Doors) {
        (adapter as DoorSelectionAdapter).listOfDoors.find { it.doors == value }?.let { initialDoors ->
            initialDoors.isChecked = true
            (adapter as DoorSelectionAdapter).updateSelectedItem(initialDoors)
        }
    }
}
