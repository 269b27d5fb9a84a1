/*
 * Room queries over the country table that read, count, replace and clear cached CountryLocal
 * rows, alongside the BaseDaoSuspend operations.
 */
package group.flowbird.mpp.db.country.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.db.dao.BaseDaoSuspend

@Dao
interface CountryDao : BaseDaoSuspend<CountryLocal> {
    /**
     * A row that conflicts with an existing one replaces it instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(countries: List<CountryLocal>)

    @Query("SELECT COUNT(*) FROM country")
    suspend fun getCount(): Int

    @Query("SELECT * FROM country")
    suspend fun getCountries(): List<CountryLocal>

    /**
     * If iso has no wildcards, LIKE acts as an equality match. Returns null when no row matches.
     */
    @Query("SELECT * FROM country WHERE iso LIKE :iso")
    suspend fun getCountry(iso: String): CountryLocal?

    @Query("SELECT * FROM country LIMIT 1")
    suspend fun getFirstCountry(): CountryLocal?

    @Query("DELETE FROM country")
    suspend fun deleteAll()
}
