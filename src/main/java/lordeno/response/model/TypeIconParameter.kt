/*
 * Icon kinds for parameters; Factory.getType matches a key ignoring case, so "photo" or "Photo"
 * gives PHOTO, and a null or unknown key gives UNDEFINED.
 */
package lordeno.response.model

enum class TypeIconParameter {
    FARES,
    DATE,
    ORIGIN,
    DESTINATION,
    TIME,
    NAME,
    EMAIL,
    PASSWORD,
    PHONE,
    CLIENT,
    ID,
    PHOTO,
    UNDEFINED;

    object Factory {
        fun getType(key: String?): TypeIconParameter {
            if (key != null) {
                values().forEach { typeIconParameter ->
                    if (typeIconParameter.name == key.uppercase())
                        return typeIconParameter
                }
            }
            return UNDEFINED
        }
    }

}
