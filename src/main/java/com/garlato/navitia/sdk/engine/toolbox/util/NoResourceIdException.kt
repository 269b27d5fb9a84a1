/*
 * Runtime error for a missing resource id in a configuration array; container.first names the POI
 * object kind and container.second names the array. A type of "string" shows a name_res sample
 * with R.string, and any other type shows an icon_res sample with R.drawable.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoResourceIdException(type: String, container: Pair<String, String>) : RuntimeException(
    "A $type resource id is missing in one or several objects from the array of ${container.second}" +
            " in your configuration file. Make sure that this following snippet for a POI ${container.first}" +
            " object is included:\n" +
            "{\n" +
            "\t\"${if (type == "string") "name_res\": \"R.string..." else "icon_res\": \"R.drawable..."}\"" +
            ",\n\t...\n}"
)
