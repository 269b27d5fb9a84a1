/*
 * Thrown by JourneyUI.init when the token is blank.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoTokenException :
    RuntimeException("Make sure you have provided a non-empty Navitia token")
