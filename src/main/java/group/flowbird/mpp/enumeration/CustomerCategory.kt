/*
 * Customer categories, each with the name Gson reads and writes and a flag for owner-type
 * accounts. toString returns that name.
 */
package group.flowbird.mpp.enumeration

import com.google.gson.annotations.SerializedName

enum class CustomerCategory(val category: String, val isOwner: Boolean) {
    @SerializedName("personal")
    PERSONAL("personal", true),

    @SerializedName("employee")
    EMPLOYEE("employee", false),

    @SerializedName("business")
    BUSINESS("business", true),

    @SerializedName("member")
    MEMBER("member", false);

    override fun toString(): String {
        return category
    }

    companion object {
        /**
         * The match is exact and case-sensitive. Null, "Personal" or any unknown name falls back
         * to PERSONAL, so a caller can't tell a missing value from a real personal one.
         */
        fun getCategory(categoryName: String?): CustomerCategory {
            for (category in values()) {
                if (category.category == categoryName) {
                    return category
                }
            }
            return PERSONAL
        }
    }
}
