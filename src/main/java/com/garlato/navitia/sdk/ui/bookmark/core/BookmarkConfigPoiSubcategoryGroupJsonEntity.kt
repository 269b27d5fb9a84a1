/*
 * JSON values decode by constant name, so they must read FREE_FLOATING or STANDARD.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.Serializable

@Serializable
enum class BookmarkConfigPoiSubcategoryGroupJsonEntity {
    FREE_FLOATING,
    STANDARD
}
