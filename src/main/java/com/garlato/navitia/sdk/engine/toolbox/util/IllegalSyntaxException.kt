/*
 * Runtime error that points to the configuration file; a null reason is printed as the text null.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalSyntaxException(reason: String?) : RuntimeException("Verify your configuration file. $reason")
