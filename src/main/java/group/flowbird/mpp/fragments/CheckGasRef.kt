/*
 * Returns a bound reference to this fragment's checkUserCompletingGas, without calling it.
 */
package group.flowbird.mpp.fragments

fun ParkingMapFragment.checkGasRef() = ::checkUserCompletingGas
