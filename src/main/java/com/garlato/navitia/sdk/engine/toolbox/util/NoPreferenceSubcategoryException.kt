/*
 * Runtime error for a POI category that has no preference subcategory. The message shows a sample
 * JSON object with name_res, icon_res and types keys to include.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceSubcategoryException(category: String) : RuntimeException(
    "There is no preference subcategory for '$category' category in your configuration file. Make sure that this following snippet for a POI subcategory is included:\n" +
            "{\n" +
            "\t\"name_res\": \"...\",\n" +
            "\t\"icon_res\": \"...\",\n" +
            "\t\"types\": \"[...]\"\n" +
            "}"
)
