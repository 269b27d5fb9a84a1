/*
 * Wraps a string in a DataBlock, serving as getList's element parser.
 */
package lordeno

import lordeno.response.model.datablock.DataBlock

internal object DataBlockParser : (String) -> DataBlock {
    override operator fun invoke(it: String) = DataBlock(it)
}
