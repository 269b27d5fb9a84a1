/*
 * Declares the Room queries for the StoredObject table. Insert, update and delete act on whole
 * entities matched by primary key, and fetch returns one row or null. The list queries filter on
 * operator_id and type, and fetchByType expands its array into an IN list.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import group.flowbird.lordeno.storagemanager.StoredObject;

@Dao
interface StoredObjectDAO {
    @Insert
    void insert(StoredObject task);

    @Update
    void update(StoredObject task);

    @Delete
    void delete(StoredObject task);

    @Query("SELECT * FROM StoredObject WHERE id = :id")
    StoredObject fetch(String id);

    @Query("SELECT * FROM StoredObject;")
    StoredObject[] fetchAll();

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId")
    StoredObject[] fetchByOperatorId( String operatorId );

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId AND type = :type")
    StoredObject[] fetchByOperatorIdAndByType( String operatorId, String type );

    @Query("SELECT * FROM StoredObject WHERE type IN (:types)")
    StoredObject[] fetchByType( String[] types );

}
