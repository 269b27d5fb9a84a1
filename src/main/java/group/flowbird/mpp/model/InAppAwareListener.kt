/*
 * Reacts to Batch in-app message lifecycle events depending on which fragment is current. The
 * owner must update currentFragmentClass as fragments change. While it equals ParkingMapFragment,
 * a shown message reports true to onAction and the ready callback returns false; otherwise
 * onAction gets false and the ready callback returns true. The remaining callbacks keep the
 * listener's default behaviour.
 */
package group.flowbird.mpp.model

import com.batch.android.Batch
import com.batch.android.BatchInAppMessage
import com.batch.android.BatchMessageAction
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import kotlin.reflect.KClass

class InAppAwareListener(private val onAction: (Boolean) -> Unit) : Batch.Messaging.LifecycleListener2 {
    /**
     * Null until set, so it never matches the map and counts as some other fragment.
     */
    var currentFragmentClass: KClass<out AbstractFragment>? = null

    // Overridden methods
    override fun onBatchMessageShown(messageIdentifier: String?) {
        // Compares KClass values exactly, so a subclass of ParkingMapFragment would not count as
        // the map.
        if (currentFragmentClass == ParkingMapFragment::class)
            this.onAction(true)
        else
            this.onAction(false)
    }
    override fun onBatchInAppMessageReady(message: BatchInAppMessage): Boolean {
        // False only while the map fragment is current; true for any other fragment or for null.
        return currentFragmentClass != ParkingMapFragment::class
    }
    override fun onBatchMessageActionTriggered(messageIdentifier: String?, index: Int, action: BatchMessageAction?) {
        // These callbacks pass their arguments unchanged to the listener's default bodies. Closing does nothing.
        super.onBatchMessageActionTriggered(messageIdentifier, index, action)
    }
    override fun onBatchMessageCancelledByAutoclose(messageIdentifier: String?) {
        super.onBatchMessageCancelledByAutoclose(messageIdentifier)
    }
    override fun onBatchMessageCancelledByError(messageIdentifier: String?) {
        super.onBatchMessageCancelledByError(messageIdentifier)
    }
    override fun onBatchMessageCancelledByUser(messageIdentifier: String?) {
        super.onBatchMessageCancelledByUser(messageIdentifier)
    }
    override fun onBatchMessageClosed(messageIdentifier: String?) {}
    override fun onBatchMessageWebViewActionTriggered(messageIdentifier: String?, analyticsIdentifier: String?, action: BatchMessageAction?) {
        super.onBatchMessageWebViewActionTriggered(messageIdentifier, analyticsIdentifier, action)
    }

}
