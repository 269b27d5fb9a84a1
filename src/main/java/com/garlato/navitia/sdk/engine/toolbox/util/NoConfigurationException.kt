/*
 * Unchecked exception with a fixed message asking for configuration.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoConfigurationException :
    RuntimeException("Make sure you have provided a configuration file or a configuration object")
