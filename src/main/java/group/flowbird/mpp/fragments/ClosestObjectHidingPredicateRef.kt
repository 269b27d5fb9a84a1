/*
 * Returns a bound reference to this fragment's closestObjectHidingPredicate, without calling it.
 */
package group.flowbird.mpp.fragments

fun ParkingMapFragment.closestObjectHidingPredicateRef() = ::closestObjectHidingPredicate
