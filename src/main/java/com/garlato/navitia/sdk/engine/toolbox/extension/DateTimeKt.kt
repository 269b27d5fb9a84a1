package com.garlato.navitia.sdk.engine.toolbox.extension

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Converts this DateTime value into a String representation based on the given pattern.
 * The formatting follows the rules described the [DateTimeFormat] class.
 *
 * @param pattern as defined in the [DateTimeFormat] class
 * @return The formatted DateTime
 * @see [DateTimeFormat]
 */
fun DateTime.format(pattern: String): String = this.toString(DateTimeFormat.forPattern(pattern))

/**
 * Converts this LocalDateTime value into a String representation based on the given pattern.
 * The formatting follows the rules described the [DateTimeFormat] class.
 *
 * @param pattern as defined in the [DateTimeFormat] class
 * @return String The formatted LocalDateTime
 * @see [DateTimeFormat]
 */
fun LocalDateTime.format(pattern: String): String = this.toString(DateTimeFormat.forPattern(pattern))

/**
 * Creates a Long representation of this value, interpreted in the UTC [DateTimeZone].
 *
 * @see [DateTimeZone]
 * @return This datetime as milliseconds
 */
fun LocalDateTime.millis(): Long = this.toDateTime(DateTimeZone.UTC).millis
