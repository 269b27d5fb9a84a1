package group.flowbird.mpp.rest

/**
 * JSON Patch operations; toString() gives the "op" value the server expects.
 */
enum class PatchOperation(private val op: String) {
    ADD("add"),
    REMOVE("remove"),
    REPLACE("replace");

    override fun toString(): String = op
}
