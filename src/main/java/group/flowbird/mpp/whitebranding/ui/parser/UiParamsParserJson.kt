/*
 * Turns a white-branding UI configuration in JSON into a UiParamsEntity, read either from an
 * Android raw resource or from a string. A Gson instance with a custom deserializer splits the
 * top-level object into ColorSchemeFeatures, FeatureFlipping, SpecificValues and SpecificLists,
 * and hands each section to one private parse method. Colour values are resolved for every
 * AppTargetType, falling back to "default". Feature flags, specific values and lists are resolved
 * only for the target derived from the fixed id "group.flowbird.mpp", also falling back to
 * "default". The ColorSchemeFeatures object feeds both the colour map and the boolean map.
 */
package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject

import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer.AppTargetType
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

import java.io.InputStreamReader

import javax.inject.Inject

class UiParamsParserJson @Inject constructor() : UiParamsParser() {
    companion object {
        const val BOOL_FLAGS_KEY = "Enabled"
        const val FEATURE_FLIPPING_KEY = "FeatureFlipping"
        const val TARGET_KEY_DEFAULT = "default"
        const val SPECIFIC_VALUES_KEY = "SpecificValues"
        const val SPECIFIC_LISTS_KEY = "SpecificLists"
    }

    /**
     * ColorSchemeFeatures is required, because a missing key makes get return null and
     * asJsonObject then throws. The other three sections may be absent: getAsJsonObject returns
     * null, and each parser then returns an empty collection.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(UiParamsEntity::class.java,
            JsonDeserializer { json, typeOfT, context ->
                val params = UiParamsEntity()
                var uiEntityJsonObj = json.asJsonObject
                val colorSchemeParamsJsonObj = uiEntityJsonObj.get("ColorSchemeFeatures").asJsonObject
                params.colorSchemeParams = parseColorSchemes(colorSchemeParamsJsonObj).mapValues { it.value.toMutableMap() }
                // Only schemes with at least one flag-like target value end up here, so this map
                // can have fewer keys than colorSchemeParams.
                params.booleanSchemeParams = parseBooleanSchemes(colorSchemeParamsJsonObj).mapValues { it.value.toMutableMap() }
                uiEntityJsonObj = json.asJsonObject
                val featureFlippingJsonObj = uiEntityJsonObj.getAsJsonObject(FEATURE_FLIPPING_KEY)
                params.featureFlipping = parseFeatureFlipping(featureFlippingJsonObj).toMutableList()
                uiEntityJsonObj = json.asJsonObject
                val specificValuesJsonObj = uiEntityJsonObj.getAsJsonObject(SPECIFIC_VALUES_KEY)
                // A value missing for the target reads as absent, the same as a key that isn't there.
                params.specificValues = parseSpecificValues(specificValuesJsonObj).filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
                uiEntityJsonObj = json.asJsonObject
                val specificListsJsonObj = uiEntityJsonObj.getAsJsonObject(SPECIFIC_LISTS_KEY)
                params.specificLists = parseSpecificLists(specificListsJsonObj)
                return@JsonDeserializer params
            }
        ).create()

    /**
     * Gson's asBoolean on a string returns true only for "true", ignoring case, so "false" and
     * "blue" both become false, while "#FF0000" is skipped.
     */
    private fun parseFlagsByTarget(json: JsonObject): Map<String, Boolean>? {
        val flagsMap = mutableMapOf<String, Boolean>()
        AppTargetType.values().forEach { type ->
            val valueJson = json.get(type.cfgTag)
            val asString = valueJson?.asString
            // Values of 3 to 7 characters that are not hex colours are read as boolean flags
            if (asString != null && asString.length in 3..7 && !asString.startsWith("#")) {
                flagsMap[type.cfgTag] = valueJson.asBoolean
            }
        }
        // Returning null instead of an empty map lets parseBooleanSchemes leave the scheme out
        // altogether.
        return if (flagsMap.isEmpty()) null else flagsMap
    }

    private fun parseBooleanSchemes(json: JsonObject): Map<String, Map<String, Boolean>> {
        val schemaBooleanFlagMap = mutableMapOf<String, Map<String, Boolean>>()
        json.keySet().forEach { key ->
            val schemeJson = json.getAsJsonObject(key)
            val boolFlagsMap = parseFlagsByTarget(schemeJson)
            if (boolFlagsMap != null) {
                schemaBooleanFlagMap[key] = boolFlagsMap
            }
        }
        return schemaBooleanFlagMap
    }

    private fun parseColorSchemes(json: JsonObject): Map<String, Map<String, String>> {
        val schemaColorMap = mutableMapOf<String, Map<String, String>>()
        json.keySet().forEach { key ->
            val schemeJson = json.getAsJsonObject(key)
            val colorMap = parseColorValues(schemeJson)
            // Every scheme gets an entry for every target, so lookups by any cfgTag always find a
            // value.
            schemaColorMap[key] = colorMap
        }
        return schemaColorMap
    }

    private fun parseFeatureFlipping(featuresJson: JsonObject?): List<WhiteBrandingFeature<Boolean>> {
        val featureFlippings = mutableListOf<WhiteBrandingFeature<Boolean>>()
        if (featuresJson != null) {
            // The target is chosen from a constant id rather than from the running application, so
            // every build resolves the same target.
            val currentAppTargetType = AppTargetType.initWithApplicationId("group.flowbird.mpp").cfgTag
            featuresJson.keySet().forEach { key ->
                if (key != "ColorSchemeFeatures") {
                    val featureFlipping = featuresJson.getAsJsonObject(key)
                    // Each feature needs an Enabled object holding a "default" primitive, or this
                    // line throws. The value is then replaced when the loop reaches "Enabled".
                    var boolFlag = featureFlipping.getAsJsonObject("Enabled").getAsJsonPrimitive("default").asBoolean
                    val parametersMap = mutableMapOf<String, String>()
                    featureFlipping.keySet().forEach { parameterKey ->
                        val parameterByTarget = featureFlipping.getAsJsonObject(parameterKey)
                        if (parameterKey == "Enabled") {
                            // Order of preference is the target value, then "default", then false.
                            boolFlag = parameterByTarget.getAsJsonPrimitive(currentAppTargetType)?.asBoolean ?: parameterByTarget.getAsJsonPrimitive("default")?.asBoolean ?: false
                        } else {
                            // toString keeps JSON quoting, so the string abc is stored as "abc"
                            // with its quotes and the number 5 as 5. With neither key present, the
                            // nullable toString gives the text null.
                            val value = (parameterByTarget.getAsJsonPrimitive(currentAppTargetType) ?: parameterByTarget.getAsJsonPrimitive(TARGET_KEY_DEFAULT)).toString()
                            parametersMap[parameterKey] = value
                        }
                    }
                    featureFlippings.add(WhiteBrandingFeature(key, boolFlag, parametersMap))
                }
            }
        }
        return featureFlippings
    }

    private fun parseColorValues(json: JsonObject): Map<String, String> {
        val colorMap = mutableMapOf<String, String>()
        AppTargetType.values().forEach { type ->
            val valueJson = json.get(type.cfgTag)
            // A target without its own key takes "default", which must then exist, or asString is
            // called on null and throws.
            val colorHex = valueJson?.asString ?: json.get(TARGET_KEY_DEFAULT).asString
            colorMap[type.cfgTag] = colorHex
        }
        return colorMap
    }

    private fun parseSpecificLists(valuesJson: JsonObject?): Map<String, ArrayList<String>> {
        val specificListsMap = mutableMapOf<String, ArrayList<String>>()
        if (valuesJson != null) {
            val currentAppTargetType = AppTargetType.initWithApplicationId("group.flowbird.mpp").cfgTag
            valuesJson.keySet().forEach { key ->
                var listJson = valuesJson.getAsJsonObject(key)?.get(currentAppTargetType)?.asJsonArray
                if (listJson == null) listJson = valuesJson.getAsJsonObject(key)?.get(TARGET_KEY_DEFAULT)?.asJsonArray
                val listOfValues = arrayListOf<String>()
                listJson?.let {
                    it.forEach { element ->
                        listOfValues.add(element.toString().replace("\"", ""))
                    }
                }
                specificListsMap[key] = listOfValues
            }
        }
        return specificListsMap
    }

    private fun parseSpecificValues(valuesJson: JsonObject?): Map<String, String?> {
        val specificValueMap = mutableMapOf<String, String?>()
        if (valuesJson != null) {
            val currentAppTargetType = AppTargetType.initWithApplicationId("group.flowbird.mpp").cfgTag
            valuesJson.keySet().forEach { key ->
                var valueJson = valuesJson.getAsJsonObject(key)?.get(currentAppTargetType)
                if (valueJson == null) {
                    valueJson = valuesJson.getAsJsonObject(key)?.get(TARGET_KEY_DEFAULT)
                }
                // Both a JSON null and a missing value print as null here, so both end up stored
                // as a Kotlin null.
                if (valueJson.toString() == "null") {
                    valueJson = null
                }
                // asString already drops the surrounding quotes, so this replace only strips quote
                // characters inside the value, e.g. a"b becomes ab.
                val value = valueJson?.asString?.replace("\"", "")
                specificValueMap[key] = value
            }
        }
        return specificValueMap
    }

    override fun parse(inputResource: Int, context: Context): UiParamsEntity {
        // Both the stream and the reader are closed by use, even when parsing throws.
        val inputStream = context.resources.openRawResource(inputResource)
        return inputStream.use { stream ->
            InputStreamReader(stream).use { reader ->
                gson.fromJson(reader, UiParamsEntity::class.java)
            }
        }
    }

    /**
     * Runs the same deserializer over JSON held in memory, with the same required and optional
     * sections.
     */
    override fun parse(input: String): UiParamsEntity {
        return gson.fromJson(input, UiParamsEntity::class.java)
    }
}
