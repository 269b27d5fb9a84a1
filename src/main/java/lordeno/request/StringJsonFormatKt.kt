/*
 * Builds JSON request bodies as strings with kotlinx.serialization. Each public builder opens a
 * JsonObject and has private helpers add optional sections to it. Each helper writes its key only
 * when its input is non-null, and the two array helpers write theirs only when the array is also
 * non-empty. As a result, a filter that is not given leaves no key in the output.
 */
@file:JvmName("StringJsonFormatKt")

package lordeno.request

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun addCategories(categories: Array<String>?, jsonObjectBuilder: JsonObjectBuilder) {
    categories?.let {
        // An empty array adds nothing, so "categories": [] never appears.
        if (it.isNotEmpty()) {
            val categoriesList = buildJsonArray {
                it.forEach {
                    add(it)
                }
            }

            jsonObjectBuilder.put("categories", categoriesList)
        }
    }
}

private fun addCircleSearch(
    circleSearch: CircleSearch?,
    jsonObjectBuilder: JsonObjectBuilder
) {
    circleSearch?.let {
        // CircleSearch(48.8, 2.3, 500.0) gives {"map": {"center": {"lat": 48.8, "lon": 2.3},
        // "radius": 500.0}}.
        val map = buildJsonObject {
            val center = buildJsonObject {
                put("lat", it.latitude)
                put("lon", it.longitude)
            }
            put("center", center)
            put("radius", it.radius)
        }

        jsonObjectBuilder.put("map", map)
    }
}

private fun addThirdParties(
    thirdPartyFilter: Array<ThirdPartyInfo>?,
    jsonObjectBuilder: JsonObjectBuilder
) {
    thirdPartyFilter?.let {
        if (it.isNotEmpty()) {
            val thirdPartyList = buildJsonArray {
                it.forEach {
                    // Each entry becomes {"thirdPartyAdapterId": ..., "operatorId": ...}, kept in
                    // array order.
                    val thirdPartyInfo = buildJsonObject {
                        put("thirdPartyAdapterId", it.thirdPartyAdapterId)
                        put("operatorId", it.operatorId)
                    }
                    add(thirdPartyInfo)
                }
            }

            jsonObjectBuilder.put("thirdParties", thirdPartyList)
        }
    }
}

fun prepareJsonActionsHistory(
    mediaId: String,
    action: String,
    thirdPartyFilter: Array<ThirdPartyInfo>? = null
): String {
    val data = buildJsonObject {
        // mediaId and action are always written; thirdParties follows only when a non-empty filter
        // is given.
        put("mediaId", mediaId)
        put("action", action)

        addThirdParties(thirdPartyFilter, this)
    }

    return data.toString()
}

fun prepareJsonPointsOfInterest(
    thirdPartyFilter: Array<ThirdPartyInfo>? = null,
    categories: Array<String>? = null,
    circleSearch: CircleSearch? = null
): String {
    // With all defaults, the result is the empty object {}.
    val data = buildJsonObject {
        addThirdParties(thirdPartyFilter, this)
        addCategories(categories, this)
        addCircleSearch(circleSearch, this)
    }

    return data.toString()
}
