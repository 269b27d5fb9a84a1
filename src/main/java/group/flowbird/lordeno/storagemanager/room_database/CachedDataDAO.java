/*
 * Room queries for the CachedData table: lookup and insert by URL, listing every entry, and
 * deleting either a given set of URLs or all of them.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
interface CachedDataDAO {

    @Query("SELECT * FROM CachedData WHERE url = :url")
    CachedData fetch(String url);

    /**
     * REPLACE makes a second insert with the same URL overwrite the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CachedData cachedData);

    @Query("SELECT * FROM CachedData")
    List<CachedData> fetchAll();

    @Query("DELETE FROM CachedData WHERE url IN (:keyList)")
    void removeByKeys(List<String> keyList);

    @Query("DELETE FROM CachedData" )
    void clear();

}
