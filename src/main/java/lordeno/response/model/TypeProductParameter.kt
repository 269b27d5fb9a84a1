/*
 * Product parameter kinds; Factory.getType uppercases the key and returns the constant with that
 * name, so "card" gives CARD, while null or unmatched keys fall back to UNDEFINED.
 */
package lordeno.response.model

enum class TypeProductParameter {
    DATE,
    NUMBER,
    LIST,
    CHECK,
    LOCALIZATION,
    TEXT,
    DURATION,
    BINARY,
    UNDEFINED,
    CARD;

    object Factory {
        fun getType(key: String?): TypeProductParameter {
            if (key != null) {
                values().forEach { productParameter ->
                    if (productParameter.name == key.uppercase())
                        return productParameter
                }
            }
            return UNDEFINED
        }
    }

}
