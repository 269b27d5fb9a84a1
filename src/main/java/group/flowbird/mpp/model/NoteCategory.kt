package group.flowbird.mpp.model

import group.flowbird.mpp.R
import kotlin.jvm.JvmStatic

/**
 * Enum representing a note category
 * [type] : Category name
 * [titleId] : Title of the category
 * [iconId] : Icon of the category
 */
enum class NoteCategory(val type: String, val titleId: Int, val iconId: Int) {

    PRIVATE(type = "private", titleId = R.string.note_category_private, iconId = R.drawable.icon_flag_grey),

    SERVICE(type = "service", titleId = R.string.note_category_service, iconId = R.drawable.icon_gear_grey);

    companion object {

        /**
         * Convert a [String] type id to its corresponding [NoteCategory]
         * @param typeId : Category type represented as a [String]
         * @return matching [NoteCategory], [PRIVATE] if none matches
         */
        @JvmStatic
        fun getByTypeId(typeId: String?): NoteCategory {
            // The match is exact and case-sensitive. Null or unknown ids give PRIVATE, never null.
            return values().find { it.type == typeId } ?: PRIVATE
        }
    }

    /**
     * Gets the category's string representation
     */
    override fun toString(): String {
        // Gives the same string that getByTypeId accepts, so the string form maps back to the same
        // entry.
        return type
    }

}
