/*
 * Location input option whose source, GPS or an address, is stored as text under "type".
 */
package lordeno.response.model.options

data class LocalizationOption(val jsonData: String) : Options(jsonData) {

    enum class LocalizationType {
        GPS, ADDRESS, UNDEFINED;

        object Factory {
            fun getType(key: String?): LocalizationType = getEnumType<LocalizationType>(key) ?: UNDEFINED
        }
    }

    /**
     * Reading ignores case, and missing or unknown text gives UNDEFINED.
     */
    var type: LocalizationType
        get() = LocalizationType.Factory.getType(getString("type"))
        set(value) = setString("type", value.toString())
}
