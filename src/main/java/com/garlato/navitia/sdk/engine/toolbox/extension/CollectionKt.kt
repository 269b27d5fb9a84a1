/*
 * Search and filter helpers for iterables; several treat a null receiver as empty.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

/**
 * The || skips further contains calls once a match is found; no elements gives false.
 */
fun <T> Iterable<T>.containsAnyOf(vararg elements: T) =
    elements.fold(false) { accumulator, element -> accumulator || this.contains(element) }

/**
 * With no match this is indexOf(null), which is -1 unless the collection holds null.
 */
fun <T> Iterable<T>.findIndex(predicate: (T) -> Boolean) = indexOf(this.find(predicate))

inline infix fun <reified T : Any> Iterable<T>?.hasElementsIn(other: Iterable<T>): Boolean {
    return this?.any { other.contains(it) } ?: false
}

/**
 * Predicates win by order: if the first matches only b and the second matches a, b is returned.
 */
inline fun <reified T : Any> Iterable<T>.multiFind(vararg predicates: (T) -> Boolean): T? {
    predicates.forEach { predicate ->
        this.find(predicate)?.let { return it }
    }
    return null
}

internal fun <T> MutableList<T>.removeWhere(predicate: (T) -> Boolean): MutableList<T> {
    val filtered = this.filterNot(predicate)
    clear()
    addAll(filtered)
    return filtered.toMutableList()
}

inline fun <T> Iterable<T>?.containsWhere(predicate: (T) -> Boolean) = this?.find(predicate) != null

inline infix fun <reified T : Any> Iterable<T>?.hasNoElementsIn(other: Iterable<T>): Boolean {
    return !hasElementsIn(other)
}

inline fun <reified T : Any> Iterable<T>.surelyFind(vararg predicates: (T) -> Boolean): T {
    return multiFind(*predicates) ?: throw NoSuchElementException("Value found for predicates cannot be null")
}
