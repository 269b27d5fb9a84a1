/*
 * Holds a suspend collector that ignores whatever value it receives.
 */
package group.flowbird.mpp.activities

class OnCreateObserver4 {

    /** No-op collector. */
    suspend fun observe(it: Any?) { }
}
