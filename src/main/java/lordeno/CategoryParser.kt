/*
 * Builds a Category from the serialized text of a JSON object.
 */
package lordeno

import lordeno.response.model.Category
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object CategoryParser : (JsonElement) -> Category {
    /**
     * jsonObject throws when the element is not a JSON object, so arrays or primitives fail here.
     */
    override operator fun invoke(it: JsonElement) = Category(it.jsonObject.toString())
}
