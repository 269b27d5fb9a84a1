/*
 * Runtime error for a missing resource id in a transport category array, where container.first
 * names the object kind and container.second the array. A type equal to "string" produces a
 * name_res sample, any other type an icon_res sample, and neither includes an R. prefix.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoTransportResourceIdException(type: String, container: Pair<String, String>) :
    RuntimeException(
        "A $type resource id is missing in one or several objects from the array of ${container.second}" +
                " in your configuration file. Make sure that this following snippet for a Transport category" +
                " ${container.first} object is included:\n" +
                "{\n" +
                "\t\"${if (type == "string") "name_res\": \"..." else "icon_res\": \"..."}\"" +
                ",\n\t...\n}"
    )
