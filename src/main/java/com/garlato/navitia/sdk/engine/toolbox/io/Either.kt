/*
 * Base pair carrying a left and a right value, both nullable.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

abstract class Either<out A, out B>(internal val left: A?, internal val right: B?)
