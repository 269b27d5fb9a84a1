/*
 * Suspending callback that accepts any value and returns without using it.
 */
package group.flowbird.mpp.fragments.account.vehicle

@Suppress("RedundantSuspendModifier")
internal suspend fun observeVehicleType(value: Any?) {}
