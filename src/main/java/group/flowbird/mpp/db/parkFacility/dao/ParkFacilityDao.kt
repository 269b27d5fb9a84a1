/*
 * Room queries on the park_facility table, which holds one row per customer: deletion matches the
 * customer id exactly, while reading compares it with LIKE.
 */
package group.flowbird.mpp.db.parkFacility.dao

import androidx.room.Dao
import androidx.room.Query
import group.flowbird.mpp.db.dao.BaseDaoSuspend
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal

@Dao
interface ParkFacilityDao : BaseDaoSuspend<ParkFacilityLocal> {
    @Query("DELETE FROM park_facility WHERE customer_id = :customerId")
    suspend fun deleteByCustomerId(customerId: String)

    /**
     * LIKE with no wildcards added still treats any % or _ inside the id as a pattern character.
     */
    @Query("SELECT * FROM park_facility WHERE customer_id LIKE :customerId")
    suspend fun getParkFacility(customerId: String): ParkFacilityLocal?
}
