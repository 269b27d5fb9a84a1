/*
 * Room data-access methods for stored task rows, each of which selects its rows by task name.
 */
package group.flowbird.easytick.sdk.schedule.cash.database.source;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import group.flowbird.easytick.sdk.schedule.cash.database.model.StoredTask;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface TaskDAO {
    /**
     * REPLACE overwrites a row whose key conflicts, so saving again under the same key updates the
     * stored result.
     */
    @Insert(onConflict = REPLACE)
    void saveBasket(StoredTask task);

    @Query("DELETE FROM storedtask WHERE name = :name")
    void deleteByName(String name);

    /**
     * Room returns null here when no row matches.
     */
    @Query("SELECT * FROM storedtask WHERE name = :name")
    StoredTask getTask(String name);

}
