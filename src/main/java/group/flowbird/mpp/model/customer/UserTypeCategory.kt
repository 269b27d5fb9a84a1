/*
 * Splits users into residents and everyone else.
 */
package group.flowbird.mpp.model.customer

enum class UserTypeCategory(val category: String) {
    RESIDENT("resident"),
    ANOTHER("any non-resident category");

    companion object {
        /**
         * Case-insensitive match on category; null or unknown keys such as "visitor" give ANOTHER.
         */
        fun getByKey(key: String?) = UserTypeCategory.values().find {
            key?.equals(it.category, true) ?: false
        } ?: ANOTHER
    }
}
