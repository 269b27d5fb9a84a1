/*
 * Parcelable interaction modes, each with a fixed integer identifier that getModeById maps back to
 * the constant.
 */
package group.flowbird.mpp.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentMethodInteractionMode(val identifier: Int) : Parcelable {
    ADD_N_EDIT(0),
    ADD_N_PICK(1),
    ADD_N_PICK_EPURSE(2),
    ADD_INITIAL(3);

    companion object {
        fun getModeById(id: Int): PaymentMethodInteractionMode? {
            // Ids outside 0..3 return null.
            return values().firstOrNull { it.identifier == id }
        }
    }
}
