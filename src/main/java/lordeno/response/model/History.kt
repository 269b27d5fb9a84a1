/*
 * A history entry whose layoutType code is mapped to a LayoutType, with DEFAULT for unknown or
 * absent codes.
 */
package lordeno.response.model

import lordeno.response.model.datablock.DataBlockContent

class History(
    jsonData: String? = null
) : DataBlockContent(jsonData) {

    val layout: LayoutType
        get() = getLayoutTypeFromCode(getString("layoutType"))
}
