/*
 * Holds a suspend collector that ignores whatever value it receives.
 */
package group.flowbird.mpp.activities

class OnCreateObserver2 {

    /** No-op collector. */
    suspend fun observe(it: Any?) { }
}
