package group.flowbird.mpp.fragments

// Collects emitted values without acting on them.
fun ParkingMapFragment.onViewCreatedObserver1(): suspend (Any?) -> Unit = {
}
