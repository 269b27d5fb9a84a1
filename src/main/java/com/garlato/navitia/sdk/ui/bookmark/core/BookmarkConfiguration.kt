package com.garlato.navitia.sdk.ui.bookmark.core

import android.content.Context
import android.graphics.drawable.Drawable

import com.garlato.navitia.sdk.engine.design.extension.getDrawableOrNull
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere

/** Configuration for the bookmark repository */
data class BookmarkConfiguration(
    // The region covered by this repository
    internal val coverage: String,

    // The environment datas will be retrieved from
    internal val env: BookmarkEnvironment,

    // Colors configuration
    internal val colors: BookmarkColors,

    // Configuration for the POI categories (category and subcategory icon associated) for the region
    internal val poiCategories: List<BookmarkPoiCategory> = listOf(),

    // Configuration for the lines for the region
    internal val linesResources: List<BookmarkLine> = listOf(),

    // Configuration for the commercial modes for the region
    internal val modesResources: List<BookmarkMode> = listOf(),

    // Configuration for the providers icons
    internal val providersResources: List<BookmarkProvider> = listOf(),

    // Bookmark Features configuration
    internal val featuresConfiguration: BookmarkFeatures = BookmarkFeatures(),
) {

    /**
     * Both the line code and the commercial mode name must match. The first match wins, and with
     * no match resource id 0 is passed on.
     */
    @Suppress("ReturnCount")
    internal fun lineIcon(
        context: Context,
        code: String,
        commercialMode: String
    ): Drawable? = context.getDrawableOrNull(
        linesResources.firstOrNull { it.code == code && it.commercialModeName == commercialMode }
            ?.iconRes ?: 0
    )

    /**
     * The first entry with this commercial mode name wins; with no match resource id 0 is passed
     * on.
     */
    @Suppress("ReturnCount")
    internal fun modeIcon(context: Context, commercialModeName: String): Drawable? = context.getDrawableOrNull(
        modesResources.firstOrNull { it.commercialModeName == commercialModeName }?.iconRes ?: 0
    )

    @Suppress("ReturnCount")
    internal fun poiIcon(context: Context, typeId: String): Drawable? {
        // Subcategories of all categories are searched in list order, so the first one listing
        // typeId wins across categories.
        return context.getDrawableOrNull(
            poiCategories.flatMap { it.subcategories }
                .firstOrNull { subCat -> subCat.types.containsWhere { it == typeId } }?.iconRes ?: 0
        )
    }

    /**
     * The first entry with this provider id wins; with no match resource id 0 is passed on.
     */
    internal fun providerIcon(context: Context, providerId: String): Drawable? {
        return context.getDrawableOrNull(
            providersResources.firstOrNull { it.providerId == providerId }?.iconRes ?: 0
        )
    }
}
