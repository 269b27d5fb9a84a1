/*
 * Runtime error whose message marks the given filename as an invalid configuration file.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalConfigurationFileException(filename: String) :
    RuntimeException("$filename is not a valid configuration file")
