/*
 * Runtime error for a subcategory that has no preference type. The message shows a sample object
 * with a name_res value in R.string form and an id.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceTypeException(subcategory: String) : RuntimeException(
    "There is no preference type for '$subcategory' subcategory in your configuration file." +
            " Make sure that this following snippet for a preference object is included:\n" +
            "{\n" +
            "\t\"name_res\": \"R.string...\",\n" +
            "\t\"id\": \"...\"\n" +
            "}"
)
