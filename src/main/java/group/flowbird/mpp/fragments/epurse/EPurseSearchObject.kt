/*
 * Shared mutable singleton holding an optional payment account uid and operation type.
 */
package group.flowbird.mpp.fragments.epurse

import group.flowbird.mpp.model.epurse.EPurseOperationType

object EPurseSearchObject {
    var paymentAccountUid: String? = null
    var operationType = EPurseOperationType.UNDEFINED
}
