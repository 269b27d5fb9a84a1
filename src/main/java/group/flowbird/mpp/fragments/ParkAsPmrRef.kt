/*
 * Returns a bound reference to this fragment's parkAsPmr, without calling it.
 */
package group.flowbird.mpp.fragments

fun ParkingMapFragment.parkAsPmrRef() = ::parkAsPmr
