/*
 * Applies a received DataBlockInfo to the handler's product first, then reports that updated
 * product through the handler's onUpdated callback.
 */
package lordeno

import lordeno.response.model.datablock.DataBlockInfo

class BoughtProductUpdater(private val handler: ProposalInfoHandler)
    : (DataBlockInfo) -> Unit {

    override fun invoke(dataBlockInfo: DataBlockInfo) = with(handler) {
        product.setDataBlockInfo(dataBlockInfo)
        onUpdated(product)
    }

}
