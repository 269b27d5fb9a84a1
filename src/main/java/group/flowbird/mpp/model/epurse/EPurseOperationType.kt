/*
 * Ties operation type strings to enum values: toString gives the string back, and lookup ignores
 * case and falls back to UNDEFINED.
 */
package group.flowbird.mpp.model.epurse

enum class EPurseOperationType(val type: String) {
    UNDEFINED(""),
    PARKING("parking"),
    TOP_UP("topUp");

    override fun toString(): String {
        return type
    }

    companion object {
        fun getByTypeId(typeId: String) : EPurseOperationType {
            EPurseOperationType.values().forEach {
                // The match ignores case, so "TopUp" or "TOPUP" both return TOP_UP.
                if(typeId.equals(it.type, true)) return it
            }
            return UNDEFINED
        }
    }
}
