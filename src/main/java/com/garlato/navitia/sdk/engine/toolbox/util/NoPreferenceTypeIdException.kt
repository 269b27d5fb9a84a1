/*
 * Runtime error for a type that has no preference id. The message shows a sample POI object
 * holding only an id key.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceTypeIdException(type: String) : RuntimeException(
    "There is no preference type id for $type type in your configuration file." +
            " Make sure that this following snippet for a POI object is included:\n" +
            "{\n" +
            "\t\"id\": \"...\"\n" +
            "}"
)
