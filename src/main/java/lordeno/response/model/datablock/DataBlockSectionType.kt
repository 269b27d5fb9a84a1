/*
 * Names the three section types a data block can be assigned.
 */
package lordeno.response.model.datablock

enum class DataBlockSectionType {

    NOT_USABLE,

    SUPPORT,

    UNDEFINED
}
