/*
 * Holds parsed UI parameters: outer-keyed maps of string and boolean values, a list of boolean
 * feature flags, single string values and string lists.
 */
package group.flowbird.mpp.whitebranding.ui.parser.params

import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature

data class UiParamsEntity(
    var colorSchemeParams: Map<String, MutableMap<String, String>>,
    var booleanSchemeParams: Map<String, MutableMap<String, Boolean>>,
    var featureFlipping: MutableList<WhiteBrandingFeature<Boolean>>,
    var specificValues: MutableMap<String,String>,
    var specificLists: Map<String,ArrayList<String>>
){
    /**
     * Starts every collection empty and mutable, so each one can be filled in place.
     */
    constructor():this(hashMapOf(),hashMapOf(),ArrayList(),hashMapOf(), hashMapOf())
}
