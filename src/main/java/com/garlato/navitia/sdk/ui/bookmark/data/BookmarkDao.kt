/*
 * Room data access for bookmarked stations, journeys, addresses and POIs, plus the lines and
 * sections they link to. Every query filters on coverage and matches with SQL LIKE, so text
 * comparisons ignore ASCII case and a % or _ in an argument acts as a wildcard. Stations and
 * journeys are read whole as StationWithLines and JourneyWithSections, but writing or deleting
 * them takes separate calls for the parent row, its lines or sections, and the cross-reference
 * rows.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
@Suppress("UNUSED")
interface BookmarkDao {

    @Query("SELECT * FROM station_bookmark WHERE coverage LIKE :coverage")
    @Transaction
    fun findStations(coverage: String): List<StationWithLines>

    /**
     * Returns null when nothing matches; if a wildcard or case difference matches several rows,
     * Room returns the first.
     */
    @Query("SELECT * FROM station_bookmark WHERE coverage LIKE :coverage AND navitia_stop_area_id LIKE :id")
    @Transaction
    fun findStationById(coverage: String,
                        id: String): StationWithLines?

    @Query("SELECT * FROM journey_bookmark WHERE coverage LIKE :coverage")
    @Transaction
    fun findJourneys(coverage: String): List<JourneyWithSections>

    @Query("SELECT * FROM journey_bookmark WHERE coverage LIKE :coverage AND travel_id LIKE :travelId")
    @Transaction
    fun findJourneyById(coverage: String,
                        travelId: String): JourneyWithSections?

    @Query("SELECT * FROM address_bookmark WHERE coverage LIKE :coverage ORDER BY address_uid")
    fun findAddresses(coverage: String): List<AddressEntity>

    @Query("SELECT * FROM address_bookmark WHERE coverage LIKE :coverage AND navitia_address_id LIKE :id")
    fun findAddressById(coverage: String, id: String): AddressEntity?

    @Query("SELECT * FROM poi_bookmark WHERE coverage LIKE :coverage ORDER BY poi_uid")
    fun findPois(coverage: String): List<PoiEntity>

    @Query("SELECT * FROM poi_bookmark WHERE coverage LIKE :coverage AND navitia_poi_id LIKE :id")
    fun findPoiById(coverage: String,
                    id: String): PoiEntity?

    @Query("SELECT * FROM section_bookmark WHERE coverage LIKE :coverage AND code LIKE :code AND color LIKE :color AND textColor LIKE :textColor AND line_id LIKE :lineId AND commercial_mode LIKE :commercialMode AND mode LIKE :mode AND type LIKE :type AND duration LIKE :duration")
    fun findSection(
        coverage: String,
        code: String,
        color: String,
        textColor: String,
        lineId: String,
        commercialMode: String,
        mode: String,
        type: String,
        duration: Int
    ): SectionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationEntity: StationEntity)

    /**
     * Matches the stored row by the address_uid primary key, so addressEntity must carry the uid
     * Room assigned; with a null uid no row is changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(addressEntity: AddressEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(journeyEntity: JourneyEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(journeySectionsCrossRefEntity: JourneySectionsCrossRefEntity)

    /**
     * IGNORE skips any line clashing with a stored row, so the stored data for that line is kept,
     * not refreshed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLines(lineEntities: MutableList<LineEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationLinesCrossRefEntity: StationLinesCrossRefEntity)

    /**
     * REPLACE resolves a clash on either unique index by deleting the old row and inserting this
     * one; with uid null the row gets a fresh, higher address_uid, moving it to the end of
     * findAddresses' ordering.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(addressEntity: AddressEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poiEntity: PoiEntity)

    /**
     * Returns the new row id, or -1 when IGNORE skips a clashing section; findSection, matching
     * coverage and all eight descriptive columns, can then locate the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(sectionEntity: SectionEntity): Long

    /**
     * Removes the station_bookmark row; its links in station_line_bookmark are removed per line
     * through deleteStationLine.
     */
    @Query("DELETE FROM station_bookmark WHERE coverage LIKE :coverage AND navitia_stop_area_id LIKE :id")
    fun deleteStationById(coverage: String,
                          id: String)

    /**
     * Removes the journey row; its section links are cleared through deleteJourneySection.
     */
    @Query("DELETE FROM journey_bookmark WHERE coverage LIKE :coverage AND travel_id LIKE :travelId")
    fun deleteJourneyById(coverage: String,
                          travelId: String)

    @Query("DELETE FROM address_bookmark WHERE coverage LIKE :coverage AND navitia_address_id LIKE :id")
    fun deleteAddressById(coverage: String,
                          id: String)

    @Query("DELETE FROM poi_bookmark WHERE coverage LIKE :coverage AND navitia_poi_id LIKE :id")
    fun deletePoiById(coverage: String,
                      id: String)

    /**
     * Clears every section link of a journey in one call, unlike deleteStationLine, which removes
     * a single station-line pair.
     */
    @Query("DELETE FROM journey_section_bookmark WHERE coverage LIKE :coverage AND travel_id LIKE :travelId")
    fun deleteJourneySection(coverage: String, travelId: String)

    @Query("DELETE FROM station_line_bookmark WHERE coverage LIKE :coverage AND navitia_stop_area_id LIKE :stopAreaId AND navitia_line_id LIKE :lineId")
    fun deleteStationLine(coverage: String,
                          stopAreaId: String,
                          lineId: String)
}
