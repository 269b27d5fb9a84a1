/*
 * Get-proposal-info error for a bought product without a data block; its message always returns
 * the fixed constant.
 */
package lordeno.response.error

class BoughtProductNotContainDataBlockError(jsonData: String? = null) : GetProposalInfoError(jsonData) {
    override val message: String
        get() = DATABLOCK_IS_ABSENT

    companion object {
        const val DATABLOCK_IS_ABSENT = "DataBlock is absent"
    }
}
