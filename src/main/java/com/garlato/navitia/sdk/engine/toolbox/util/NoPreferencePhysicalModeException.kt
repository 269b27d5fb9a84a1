/*
 * Runtime error for a transport category that has no preference physical mode. Its message embeds
 * a sample JSON object with name_res, icon_res and types keys to add to the configuration file.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferencePhysicalModeException(category: String) : RuntimeException(
    "There is no preference physical mode for '$category' category in your configuration file." +
            " Make sure that this following snippet for a transport category is included:\n" +
            "{\n" +
            "\t\"name_res\": \"...\",\n" +
            "\t\"icon_res\": \"...\",\n" +
            "\t\"types\": \"[...]\"\n" +
            "}"
)
