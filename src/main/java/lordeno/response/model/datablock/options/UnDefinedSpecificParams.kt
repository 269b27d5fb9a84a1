/*
 * Data block parameters that add no fields beyond the base class.
 */
package lordeno.response.model.datablock.options

class UnDefinedSpecificParams(
    jsonData: String? = null
) : DataBlockSpecificParams(jsonData)
