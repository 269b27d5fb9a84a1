/*
 * Lists four cycle path categories as plain constants with no attached values.
 */
package com.garlato.navitia.sdk.ui.journey.domain

enum class CyclePathTypeDomain {
    DEDICATED_CYCLE_WAY,
    NO_CYCLE_LANE,
    SEPARATED_CYCLE_WAY,
    SHARED_CYCLE_WAY
}
