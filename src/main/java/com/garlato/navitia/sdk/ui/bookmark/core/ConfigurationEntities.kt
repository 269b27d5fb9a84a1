/*
 * Converts parsed bookmark configuration entities into the bookmark models, turning resource names
 * into Android resource ids with getIdentifier against the app's own package. Null or empty input
 * lists map to empty lists, and missing optional text becomes an empty string. Colors and POI
 * categories are checked first and throw on required values that are missing. Categories are
 * validated in full before any are mapped, and the mapping step then hands each category's
 * subcategories to toBookmarkPoiSubcategories.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import android.content.Context
import com.garlato.navitia.sdk.engine.design.util.FreeFloatingType
import com.garlato.navitia.sdk.engine.toolbox.util.MissingColorException
import com.garlato.navitia.sdk.engine.toolbox.util.NoPreferenceSubcategoryException
import com.garlato.navitia.sdk.engine.toolbox.util.NoPreferenceTypeException
import com.garlato.navitia.sdk.engine.toolbox.util.NoPreferenceTypeIdException
import com.garlato.navitia.sdk.engine.toolbox.util.NoResourceIdException
import kotlin.ranges.coerceAtLeast

/**
 * Throws MissingColorException when the specific colors block is absent or its primary is null or
 * blank. The returned colors have already had init(context) run on them.
 */
internal fun BookmarkConfigColorsJsonEntity.toBookmarkColors(context: Context): BookmarkColors {
    val primaryColor = specificColors?.primary
    if (specificColors == null || primaryColor.isNullOrBlank()) {
        throw MissingColorException("bookmark.primary")
    }
    // specificColors is smart-cast non-null after the check above. A blank secondary falls back to
    // the primary, so primary "#FF0000" with secondary "" yields "#FF0000" for both.
    val secondaryColor = specificColors.secondary.let { if (it.isNotBlank()) it else primaryColor }

    val bookmarkColor = BookmarkColors(primary = primaryColor, secondary = secondaryColor)
    bookmarkColor.init(context = context)
    return bookmarkColor
}

/**
 * A null receiver, null specificFeatures or null flag all give goFromGoTo false.
 */
internal fun BookmarkConfigFeaturesJsonEntity?.toBookmarkFeatures() =
    BookmarkFeatures(goFromGoTo = this?.specificFeatures?.goFromGoTo ?: false)

/**
 * Icon names that match no drawable in the app package resolve to id 0. A missing code, commercial
 * id or commercial name becomes an empty string.
 */
internal fun List<BookmarkConfigLineModeJsonEntity>?.toBookmarkLines(context: Context): List<BookmarkLine> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { config ->
            BookmarkLine(
                code = config.code ?: "",
                iconRes = context.resources.getIdentifier(config.iconRes ?: "", "drawable", context.packageName),
                commercialModeId = config.commercial?.id ?: "",
                commercialModeName = config.commercial?.name ?: ""
            )
        }
    }
}

/**
 * Uses the same entity type and icon and commercial handling as toBookmarkLines, but leaves out
 * the line code.
 */
internal fun List<BookmarkConfigLineModeJsonEntity>?.toBookmarkModes(context: Context): List<BookmarkMode> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { config ->
            BookmarkMode(
                iconRes = context.resources.getIdentifier(config.iconRes ?: "", "drawable", context.packageName),
                commercialModeId = config.commercial?.id ?: "",
                commercialModeName = config.commercial?.name ?: ""
            )
        }
    }
}

/**
 * Runs in two passes: first every category, subcategory and type is checked, then all of them are
 * mapped. A single bad entry therefore throws before any resource lookup happens.
 */
internal fun List<BookmarkConfigPoiCategoryJsonEntity>?.toBookmarkPoiCategories(context: Context): List<BookmarkPoiCategory> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        // Check resources ids
        this.forEach { category ->
            if (category.nameRes.isBlank()) {
                throw NoResourceIdException(
                    type = "string",
                    container = Pair<String, String>("category", "categories")
                )
            }
            // Each category needs at least one subcategory, and each subcategory needs at least
            // one type.
            if (category.subcategories.isEmpty()) {
                throw NoPreferenceSubcategoryException(category = category.nameRes)
            }

            category.subcategories.forEach { subcategory ->
                if (subcategory.nameRes.isBlank()) {
                    throw NoResourceIdException(
                        type = "string",
                        container = Pair<String, String>("subcategory", "subcategories")
                    )
                }
                if (subcategory.types.isEmpty()) {
                    throw NoPreferenceTypeException(subcategory = subcategory.nameRes)
                }

                // A drawable icon is required only when a type's id matches no FreeFloatingType
                // constant name. If every type id equals such a name, a blank subcategory icon
                // passes.
                subcategory.types.forEach { poiType ->
                    if (FreeFloatingType.values().firstOrNull { it.name == poiType.poiTypeId } == null) {
                        if (subcategory.iconRes.isBlank()) {
                            throw NoResourceIdException(
                                type = "drawable",
                                container = Pair<String, String>("subcategory", "subcategories")
                            )
                        }
                    }
                    if (poiType.nameRes.isBlank()) {
                        throw NoResourceIdException(
                            type = "string",
                            container = Pair<String, String>("type", "types")
                        )
                    }
                    // This runs after the name check, so a type with both a blank name and a blank
                    // id reports the missing string resource.
                    if (poiType.poiTypeId.isBlank()) {
                        throw NoPreferenceTypeIdException(type = poiType.nameRes)
                    }
                }
            }
        }

        // Map to bookmark category
        this.map { category ->
            BookmarkPoiCategory(
                nameRes = context.resources.getIdentifier(category.nameRes, "string", context.packageName),
                subcategories = category.subcategories.toBookmarkPoiSubcategories(context)
            )
        }
    }
}

/**
 * This function does no validation itself and relies on the checks in toBookmarkPoiCategories when
 * called from there. Types are reduced to their id strings.
 */
internal fun List<BookmarkConfigPoiSubcategoryJsonEntity>?.toBookmarkPoiSubcategories(context: Context): List<BookmarkPoiSubcategory> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        // The zoom level is floored at 14: a configured 12 becomes 14, while 16 stays 16.
        this.map { subcategory ->
            BookmarkPoiSubcategory(
                nameRes = context.resources.getIdentifier(subcategory.nameRes, "string", context.packageName),
                iconRes = context.resources.getIdentifier(subcategory.iconRes, "drawable", context.packageName),
                selected = subcategory.selected,
                zoomLevel = subcategory.zoomLevel.coerceAtLeast(14f),
                group = when (subcategory.group) {
                    // The when must stay exhaustive, so a new constant in the JSON group enum
                    // needs a matching branch here.
                    BookmarkConfigPoiSubcategoryGroupJsonEntity.STANDARD -> BookmarkPoiSubcategoryGroup.STANDARD
                    BookmarkConfigPoiSubcategoryGroupJsonEntity.FREE_FLOATING -> BookmarkPoiSubcategoryGroup.FREE_FLOATING
                },
                types = subcategory.types.map { it.poiTypeId }
            )
        }
    }
}

/**
 * Type and provider ids are copied as they are, and an icon name with no matching drawable gives
 * id 0.
 */
internal fun List<BookmarkConfigProviderJsonEntity>?.toBookmarkProviders(context: Context): List<BookmarkProvider> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { config ->
            BookmarkProvider(
                typeId = config.typeId,
                providerId = config.providerId,
                iconRes = context.resources.getIdentifier(config.iconRes, "drawable", context.packageName)
            )
        }
    }
}
