/*
 * Text helpers that strip accents and HTML markup, fall back to a default for blank text, check
 * email addresses against Android's pattern, and parse dates with Joda-Time format patterns.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.util.Patterns

import java.text.Normalizer

import kotlin.text.Regex

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

fun CharSequence.clearAccents(): String {
    var temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    // NFD splits an accented letter into its base letter plus combining marks, so removing the
    // marks turns "é" into "e".
    val pattern = Regex("\\p{InCombiningDiacriticalMarks}+")
    return pattern.replace(temp, "")
}

fun String.withoutHtmlTags(): String {
    // Line-break tags become newlines first, because the general tag removal that follows would
    // otherwise erase them.
    val result = this.replace(Regex("<(br|br/|br /)>"), "\n")
    return result.replace(Regex("<[^>]+>"), "")
}

fun CharSequence?.ifNullOrBlank(defaultValue: () -> CharSequence): CharSequence {
    return if (this.isNullOrBlank()) defaultValue() else this
}

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.parseDateTime(pattern: String): DateTime = DateTimeFormat.forPattern(pattern).parseDateTime(this)

fun String.parseLocalDateTime(pattern: String): LocalDateTime =
    DateTimeFormat.forPattern(pattern).parseLocalDateTime(this)
