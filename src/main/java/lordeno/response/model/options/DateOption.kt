/*
 * Min/max option with a date, time or date-time kind stored under "type".
 */
package lordeno.response.model.options

data class DateOption(val jsonData: String) : MinMaxOption(jsonData) {

    enum class DateType {
        DATE, TIME, DATETIME, UNDEFINED;

        object Factory {
            fun getType(key: String?): DateType = getEnumType<DateType>(key) ?: UNDEFINED
        }
    }

    /**
     * Reading ignores case, so "time" gives TIME, and missing or unknown text gives UNDEFINED.
     */
    var type: DateType
        get() = DateType.Factory.getType(getString("type"))
        set(value) = setString("type", value.toString())
}
