/*
 * Date ranges offered for a search, each holding its label resource. Declaration order sets the
 * ordinals, so CUSTOM sits between LAST_3_MONTH and LAST_6_MONTH.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes
import group.flowbird.mpp.R

enum class Period(@StringRes val nameResId: Int) {
    LAST_WEEK(R.string.search_last_week),
    LAST_MONTH(R.string.search_last_month),
    LAST_3_MONTH(R.string.search_last_3_month),
    CUSTOM(R.string.search_custom),
    LAST_6_MONTH(R.string.search_last_6_month),
    LAST_12_MONTH(R.string.search_last_12_month),
    LAST_YEAR(R.string.search_last_year),
    THIS_YEAR(R.string.search_this_year),
    ALL_DOCUMENTS(R.string.search_all_document)
}
