/*
 * Models a severity as a serializable value with a color, priority, name and optional effect.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field yields an empty string,
 * priority -1 or a null effect.
 */
@Serializable
data class Severity(
    val color: String = "",
    val priority: Int = -1,
    val name: String = "",
    val effect: Effect? = null
) {
    /**
     * Serialized by constant name, while value repeats that same name as a plain string.
     */
    @Serializable
    enum class Effect(val value: String) {
        NO_SERVICE("NO_SERVICE"),
        REDUCED_SERVICE("REDUCED_SERVICE"),
        SIGNIFICANT_DELAYS("SIGNIFICANT_DELAYS"),
        DETOUR("DETOUR"),
        ADDITIONAL_SERVICE("ADDITIONAL_SERVICE"),
        MODIFIED_SERVICE("MODIFIED_SERVICE"),
        OTHER_EFFECT("OTHER_EFFECT"),
        UNKNOWN_EFFECT("UNKNOWN_EFFECT"),
        STOP_MOVED("STOP_MOVED")
    }
}
