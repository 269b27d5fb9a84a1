/*
 * Runtime error that lists the accepted env values DEV, INTERNAL, CUSTOMER and PROD next to the
 * rejected one.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalEnvException(illegal: String) :
    RuntimeException("Make sure you have one of those value as env: DEV, INTERNAL, CUSTOMER, PROD. Illegal value: $illegal")
