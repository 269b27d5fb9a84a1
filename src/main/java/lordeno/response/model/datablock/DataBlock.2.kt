package lordeno.response.model.datablock

/**
 * Hands both ids to the callback in a single call, id first.
 */
fun DataBlock.getIdAndOperatorId(callbackFunction: (dataBlockId: String?, dataBlockOperatorId: String?) -> Unit) {
    callbackFunction(dataBlockId, dataBlockOperatorId)
}
