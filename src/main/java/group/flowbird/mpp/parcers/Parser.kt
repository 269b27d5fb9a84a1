package group.flowbird.mpp.parcers

/**
 * Reads one value out of the XML node a parser was built on.
 */
interface Parser<T> {
    fun parse(): T
}
