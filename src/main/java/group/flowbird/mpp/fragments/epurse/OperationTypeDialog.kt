/*
 * A bottom sheet lets the user pick an e-purse operation type (all, parking or top-up) and
 * publishes the choice only when Apply is pressed. The current choice is held in
 * selectedOperationType, which defaults to EPurseSearchObject.operationType. Every option tap goes
 * through highlightSelectedButton, which updates that field and moves the stroke highlight. Apply
 * sends the field through NotificationCenter under SELECTED_OPERATION_TYPE and dismisses the
 * sheet, while the close icon dismisses without sending anything. All colours come from the
 * uiParams of the hosting EPurseActivity.
 */
package group.flowbird.mpp.fragments.epurse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke

class OperationTypeDialog(
    var selectedOperationType: EPurseOperationType = EPurseSearchObject.operationType
) : BottomSheetDialogFragment() {

    private lateinit var title: TextView

    private lateinit var allButton: TextView
    private lateinit var parkingButton: TextView
    private lateinit var topUpButton: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(activity).inflate(2131558587, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null activity returns before any view is bound or any listener is set. A host of
        // another type makes this cast throw.
        val activity = activity as EPurseActivity? ?: return
        val theme = activity.uiParams

        title = view.findViewById(R.id.title)
        allButton = view.findViewById(R.id.button_all)
        parkingButton = view.findViewById(R.id.button_parking)
        topUpButton = view.findViewById(R.id.button_top_up)

        val closeButton = view.findViewById<ImageView>(R.id.close_button)
        val applyButton = view.findViewById<Button>(R.id.apply)

        applyButton.applyColorOnButton(theme.primary100)
        title.applyTextColor(theme.black100)
        getOptionButtons().forEach { it.applyTextColor(theme.secondary100) }

        closeButton.setOnClickListener { dismiss() }
        allButton.setOnClickListener { highlightSelectedButton(activity, EPurseOperationType.UNDEFINED) }
        parkingButton.setOnClickListener { highlightSelectedButton(activity, EPurseOperationType.PARKING) }
        topUpButton.setOnClickListener { highlightSelectedButton(activity, EPurseOperationType.TOP_UP) }
        applyButton.setOnClickListener {
            // Publish the chosen operation type before closing
            NotificationCenter.notify(NotificationCenter.SELECTED_OPERATION_TYPE, selectedOperationType)
            dismiss()
        }

        // The sheet opens with the starting value already highlighted, so the initial type is
        // shown before any tap.
        highlightSelectedButton(activity, selectedOperationType)
    }

    /**
     * Records the choice and redraws the options. All strokes are cleared first, so only the
     * matching option keeps a highlight. A value outside the three cases is still stored but
     * leaves no option highlighted. For example, tapping Parking after All stores PARKING, clears
     * the stroke on All and strokes Parking.
     */
    private fun highlightSelectedButton(context: EPurseActivity, selected: EPurseOperationType) {
        selectedOperationType = selected
        getOptionButtons().forEach { it.removeStroke() }

        when (selected) {
            EPurseOperationType.UNDEFINED -> allButton.applyStrokeHighlight(context, context.uiParams.primary100)
            EPurseOperationType.PARKING -> parkingButton.applyStrokeHighlight(context, context.uiParams.primary100)
            EPurseOperationType.TOP_UP -> topUpButton.applyStrokeHighlight(context, context.uiParams.primary100)
            else -> {}
        }
    }

    /**
     * Reads the lateinit views, so it must only run after onViewCreated has assigned them.
     */
    private fun getOptionButtons(): List<TextView> {
        return listOf(allButton, parkingButton, topUpButton)
    }

}
