/*
 * Top-level helpers, compiled to the JVM class CollectionsKt, each forward one call to a standard
 * collection function: removing, retaining, adding, searching, joining, converting or picking
 * elements. The joining helpers choose, bit by bit, between a passed argument and a default, and
 * throw from !! when a bit is clear but its argument is null. No function keeps state, so results
 * depend only on the arguments.
 */
@file:JvmName("CollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import java.util.TreeSet
import kotlin.random.Random

fun <T> A(collection: MutableCollection<in T>, elements: Iterable<T>) {
    collection.removeAll(elements)
}

fun <T> B(collection: MutableCollection<in T>, elements: Sequence<T>) {
    collection.removeAll(elements)
}

fun <T> C(collection: MutableCollection<in T>, elements: Array<out T>) {
    collection.removeAll(elements)
}

/**
 * Every matching element is removed in place, and the Boolean result is discarded.
 */
fun <T> D(list: MutableList<T>, predicate: (T) -> Boolean) {
    list.removeAll(predicate)
}

/**
 * Returns true only if at least one element was removed.
 */
fun <T> E(collection: MutableCollection<T>, predicate: (T) -> Boolean): Boolean = collection.removeAll(predicate)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
fun <T> F(list: ArrayList<T>) {
    list.removeLastOrNull()
}

fun <T> G(builder: PersistentSet.Builder<T>, elements: Iterable<T>) {
    builder.retainAll(elements)
}

/**
 * Keeps only matching elements and returns true if any were removed.
 */
fun <T> H(set: MutableSet<T>, predicate: (T) -> Boolean): Boolean = set.retainAll(predicate)

fun <T> I(collection: Collection<T>): List<T> = collection.reversed()

/**
 * Returns null when the collection is empty or holds more than one element.
 */
fun <T> J(collection: Collection<T>): T? = collection.singleOrNull()

fun <T> K(list: ArrayList<T>, indices: IntRange): List<T> = list.slice(indices)

fun <T : Comparable<T>> L(list: List<T>): List<T> = list.sorted()

/**
 * The result keeps the elements of set that are not in other, in the iteration order of set.
 */
fun <T> M(set: Set<T>, other: LinkedHashSet<T>): Set<T> = set.subtract(other)

fun N(list: List<Boolean>): BooleanArray = list.toBooleanArray()

fun <T> O(list: List<T>): HashSet<T> = list.toHashSet()

fun P(list: List<Int>): IntArray = list.toIntArray()

fun <T> Q(set: Set<T>, other: Set<T>): Set<T> = set.union(other)

/**
 * Windows slide by one over the sorted order, so {1, 3, 5} gives [1, 3] then [3, 5]. The list of
 * results is discarded.
 */
fun <T, V> R(set: TreeSet<T>, transform: (List<T>) -> V) {
    set.windowed(2, transform = transform)
}

fun <T> g(collection: MutableCollection<in T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

fun <T> h(collection: MutableCollection<in T>, elements: Sequence<T>) {
    collection.addAll(elements)
}

fun <T> i(collection: MutableCollection<in T>, elements: Array<out T>) {
    collection.addAll(elements)
}

fun <T> j(set: LinkedHashSet<T>, predicate: (T) -> Boolean): Boolean = set.all(predicate)

fun <T> k(list: ArrayList<T>): MutableList<T> = list.asReversed()

/**
 * The list must be sorted ascending, with nulls counted as smallest. A miss returns minus the
 * insertion point minus one, so 4 in [1, 3, 5] gives -3.
 */
fun <T : Comparable<T>> l(list: List<T?>, element: T?): Int = list.binarySearch(element)

/**
 * The comparison must return zero for the target, a negative number for elements before it and a
 * positive number for elements after it.
 */
fun <T> m(list: List<T>, comparison: (T) -> Int): Int = list.binarySearch(comparison = comparison)

@PublishedApi
internal fun n(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)

/**
 * Returns every element but the last; an empty list gives an empty list.
 */
fun <T> o(list: List<T>): List<T> = list.dropLast(1)

fun <R> p(list: List<*>, klass: Class<R>): List<R> = list.filterIsInstance(klass)

fun <T : Any> q(list: List<T?>): List<T> = list.filterNotNull()

fun <T> r(collection: Collection<Iterable<T>>): List<T> = collection.flatten()

/**
 * Matching uses equals, and -1 is returned when pair is absent.
 */
fun <T : Pair<*, *>?> s(list: ArrayList<T>, pair: T): Int = list.indexOf(pair)

fun <T> t(collection: Collection<T>, other: Collection<T>): Set<T> = collection.intersect(other)

// Bits of mask select the default value of the matching argument
fun <T, A : Appendable> u(
    iterable: Iterable<T>,
    buffer: A,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): A = iterable.joinTo(
    buffer,
    if ((mask and 2) != 0) ", " else separator!!,
    if ((mask and 4) != 0) "" else prefix!!,
    if ((mask and 8) != 0) "" else postfix!!,
    -1,
    "...",
    if ((mask and 64) != 0) null else transform
)

/**
 * Bit 1 picks ", ", bit 2 an empty prefix, bit 4 an empty postfix and bit 32 a null transform. For
 * example, mask 7 on [1, 2] gives "1, 2".
 */
fun <T> v(
    iterable: Iterable<T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): String = iterable.joinToString(
    if ((mask and 1) != 0) ", " else separator!!,
    if ((mask and 2) != 0) "" else prefix!!,
    if ((mask and 4) != 0) "" else postfix!!,
    -1,
    "...",
    if ((mask and 32) != 0) null else transform
)

/**
 * Returns null for an empty collection, and also when the last element itself is null.
 */
fun <T> w(collection: Collection<T>): T? = collection.lastOrNull()

@SinceKotlin("1.4")
fun <T : Comparable<T>> x(collection: Collection<T>): T? = collection.maxOrNull()

@SinceKotlin("1.4")
fun <T : Comparable<T>> y(collection: Collection<T>): T? = collection.minOrNull()

/**
 * Throws NoSuchElementException when the list is empty.
 */
@SinceKotlin("1.3")
fun <T> z(list: List<T>, random: Random.Default): T = list.random(random)
