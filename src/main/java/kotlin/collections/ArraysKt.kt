/*
 * Top-level helpers forward to the standard array functions copyInto, fill, joinTo, joinToString
 * and sortWith, fixing some arguments. Several of them pick either a passed argument or a default
 * by testing mask bits. The file compiles to the JVM class ArraysKt, and its visibility checks are
 * suppressed so that the internal coroutines Symbol can be referenced. Each function stands alone
 * and keeps no state.
 */
@file:JvmName("ArraysKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import java.util.Comparator
import kotlinx.coroutines.internal.Symbol

/**
 * copyInto throws IndexOutOfBoundsException if the range or the offset falls outside either array.
 * For example, startIndex 2, endIndex 5 and offset 0 copy three chars into destination[0..2].
 */
@SinceKotlin("1.3")
fun b(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun c(source: FloatArray, destination: FloatArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun d(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun e(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

// startIndex is not used: copying always starts at index 0
fun f(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, endIndex = endIndex)
}

// Bits of mask select the default value of the matching argument
fun g(source: IntArray, destination: IntArray, endIndex: Int, mask: Int) {
    // With bit 4 set, the whole source is copied: mask 4 and a source of size 6 fill
    // destination[0..5], whatever endIndex is.
    source.copyInto(destination, 0, 0, if ((mask and 4) != 0) source.size else endIndex)
}

fun h(source: FloatArray, destination: FloatArray, endIndex: Int, mask: Int): FloatArray =
    source.copyInto(destination, 0, 0, if ((mask and 4) != 0) source.size else endIndex)

/**
 * Bit 1 resets the offset to 0, bit 2 the start to 0 and bit 4 the end to source.size. Mask 7
 * copies all of source to the front of destination, and the destination is returned.
 */
fun <T> i(
    source: Array<out T>,
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    mask: Int
): Array<T> = source.copyInto(
    destination,
    if ((mask and 1) != 0) 0 else destinationOffset,
    if ((mask and 2) != 0) 0 else startIndex,
    if ((mask and 4) != 0) source.size else endIndex
)

fun j(source: FloatArray) {
    source.fill(0.0f)
}

fun k(source: IntArray, item: Int) {
    source.fill(item)
}

fun l(source: Array<Any?>, stub: Symbol) {
    source.fill(stub)
}

/**
 * Elements are appended after any existing buffer contents, wrapped in angle brackets and
 * separated by ", ". A null transform appends each element's own string form.
 */
fun <T> m(array: Array<out T>, buffer: StringBuilder, transform: ((T) -> CharSequence)?) {
    array.joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

/**
 * A null argument whose bit is clear throws NullPointerException from !!. Because the limit is -1,
 * nothing is truncated, so "..." never appears. For example, mask 6 with separator "-" on [1, 2]
 * gives "1-2".
 */
fun n(
    source: ByteArray,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Byte) -> CharSequence)?,
    mask: Int
): String = source.joinToString(
    if ((mask and 1) != 0) ", " else separator!!,
    if ((mask and 2) != 0) "" else prefix!!,
    if ((mask and 4) != 0) "" else postfix!!,
    -1,
    "...",
    if ((mask and 32) != 0) null else transform
)

/**
 * There is no separator, so [a, b] with "(" and ")" gives "(ab)".
 */
fun <T> o(array: Array<out T>, prefix: String, postfix: String, transform: ((T) -> CharSequence)?): String =
    array.joinToString("", prefix, postfix, transform = transform)

/**
 * Only indices 0 until toIndex are sorted in place, and later elements keep their positions.
 */
fun <T> p(array: Array<out T>, comparator: Comparator<in T>, toIndex: Int) {
    array.sortWith(comparator, 0, toIndex)
}
