/*
 * Enumerates the two outcomes, SUCCESS and ERROR, that an unlock reports.
 */
package group.flowbird.transit.fragment.scanner

enum class UnlockResult {
    SUCCESS,
    ERROR
}
