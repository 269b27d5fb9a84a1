/*
 * Holds one keyed, typed whitebranding setting plus string attributes.
 */
package group.flowbird.mpp.whitebranding.models

data class WhiteBrandingFeature<ValType> (val key: String, val value: ValType, val attrs : Map<String, String>)
