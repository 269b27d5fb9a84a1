/*
 * Text input option with a "regex" string and a read-only kind under "type".
 */
package lordeno.response.model.options

data class TextOption(val jsonData: String) : DefaultValuesOption(jsonData) {

    /**
     * Reading ignores case, and missing or unknown text gives UNDEFINED.
     */
    val type: TextType
        get() = TextType.Factory.getType(getString("type"))

    val regex: String?
        get() = getString("regex")

    enum class TextType {
        FIELD, AREA, STATIC, PASSWORD, UNDEFINED;

        object Factory {
            fun getType(key: String?): TextType = getEnumType<TextType>(key) ?: UNDEFINED
        }
    }
}
