/*
 * Kinds of additional amount; each kind maps to a details title and a list title.
 */
package group.flowbird.transit.utils

enum class AdditionalParamsType {
    COUNTER,
    GROUP,
    BIKE
}
