/*
 * Lists the four environments that a JourneyConfiguration's env field can select.
 */
package com.garlato.navitia.sdk.ui.journey.core

enum class JourneyEnvironment {
    DEV,
    INTERNAL,
    CUSTOMER,
    PROD;
}
