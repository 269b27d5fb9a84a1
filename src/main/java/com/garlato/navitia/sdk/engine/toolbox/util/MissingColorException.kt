/*
 * Runtime error asking that at least the named color be present.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class MissingColorException(color: String) :
    RuntimeException("Make sure you have at least '$color'")
