/*
 * Min/max option whose unit (minute, hour or day) is stored under "type".
 */
package lordeno.response.model.options

data class DurationOption(val jsonData: String) : MinMaxOption(jsonData) {

    enum class DurationType {
        MINUTE, HOUR, DAY, UNDEFINED;

        object Factory {
            fun getType(key: String?): DurationType = getEnumType<DurationType>(key) ?: UNDEFINED
        }
    }

    /**
     * Reading ignores case, so "Hour" gives HOUR, and anything unknown gives UNDEFINED.
     */
    var type: DurationType
        get() = DurationType.Factory.getType(getString("type"))
        set(value) = setString("type", value.toString())
}
