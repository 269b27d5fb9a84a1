/*
 * Unchecked error reporting that the router was used before init() ran.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class NotInitializedException : RuntimeException("Router is not initialized. Have you called init() first?")
