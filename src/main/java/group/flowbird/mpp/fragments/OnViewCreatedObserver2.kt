package group.flowbird.mpp.fragments

// Collects emitted values without acting on them.
fun ParkingMapFragment.onViewCreatedObserver2(): suspend (Any?) -> Unit = {
}
