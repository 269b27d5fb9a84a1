package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.ConfirmationModel

/**
 * Holds a one-shot action to run when a confirmation is finished.
 */
object ConfirmActionObject {
    /**
     * The action to perform when the confirmation is deemed to be finished.
     *
     * Reading this property returns the stored action and clears it.
     */
    var finishAction: ((AbstractActivity, ConfirmationModel) -> Unit)? = null
        get() {
            // Copy before clearing so this read still returns the action; any later read gives
            // null until a new action is stored, so each action runs at most once.
            val action = field
            field = null
            return action
        }
}
