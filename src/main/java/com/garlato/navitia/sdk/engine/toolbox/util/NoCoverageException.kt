/*
 * Thrown by JourneyUI.init when the configured coverage is blank.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoCoverageException :
    RuntimeException("Make sure you have a non-empty coverage in your configuration")
