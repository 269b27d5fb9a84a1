/*
 * Groups the repositories and DAOs of one database. Each is created when this object is built, and
 * clearUserRelatedDB passes the call to the database.
 */
package group.flowbird.mpp.db

class FlowbirdDBRepository(private val flowbirdDB: FlowbirdDB) {

    val reservationRepo = ReservationRepository(flowbirdDB.reservationDao())
    val eventRepo = EventRepository(flowbirdDB.eventDao())
    val vehicleDao = flowbirdDB.vehicleDao()
    val bookmarkDao = flowbirdDB.bookmarkDao()

    suspend fun clearUserRelatedDB() {
        flowbirdDB.clearUserRelatedDB()
    }
}
