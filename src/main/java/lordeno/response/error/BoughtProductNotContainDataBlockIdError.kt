/*
 * Get-proposal-info error for a product with no data block id; its message always returns the
 * fixed constant.
 */
package lordeno.response.error

class BoughtProductNotContainDataBlockIdError(message: String? = null) : GetProposalInfoError(message) {
    override val message get() = DATABLOCK_ID_IS_ABSENT

    companion object {
        const val DATABLOCK_ID_IS_ABSENT = "DataBlockId of the product is absent"
    }
}
