/*
 * Backs the StorageManager interface with a Room Database. Stored objects are turned into JSON
 * with Gson and written through db.dao(), while cached data goes through db.cachedDataDao().
 * update and delete first fetch the row by id and throw when it is absent, so callers get an error
 * instead of a silent no-op. fetchBy loads every row and then filters them in memory.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;
import group.flowbird.lordeno.storagemanager.util.zip.StoredObjectZipper;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomDatabaseImpl implements StorageManager {

    /**
     * One Gson instance is shared by both store overloads and by update; it turns any caller
     * object into the JSON string kept in the object column.
     */
    private Gson gson = new Gson();

    private Database db ;

    public RoomDatabaseImpl(Database database)
    {
        this.db = database ;
    }


    @Override
    public void clearLifeEndedCachedData() {
        // Expiry is decided per row in Java through isLifeEnded, so every cached row is loaded.
        // The URLs of the expired rows become the keys for one bulk removal, which gets an empty
        // list when nothing has expired.
        List<CachedData> cachedData = db.cachedDataDao().fetchAll();
        ArrayList<String> keys = new ArrayList<String>();
        for(CachedData data:cachedData)
        {
            if(data.isLifeEnded())
                keys.add(data.getUrl());
        }

        db.cachedDataDao().removeByKeys(keys);
    }

    @Override
    public void     delete          (String id)
    {

    	// The lookup before deleting turns a missing id into an exception, because fetch yields
    	// null when no row matches.
    	StoredObject result = db.dao().fetch(id);
        if(result==null)
            throw new RuntimeException("Object not found.");
        db.dao().delete(result);
    }

    @Override
    public StoredObject[] fetchBy   (@Nullable String[] operatorIds, @Nullable String[] types, @Nullable String[] categories)
    {
        //TODO: Fix this. worth improving this. very not efficient :/
        //TODO: Probably build SQL query may be nice :)

        StoredObject[] storedObjects = fetchAll();
        // The whole table is read through fetchAll, and the three optional filter arrays are
        // handed with it to StoredObjectZipper, which picks the matches. Cost therefore grows with
        // the table size, not with the size of the result.
        ParamsObjectModel paramsObjectModel = new ParamsObjectModel(operatorIds, types,categories);

        return StoredObjectZipper.zipFoundObjects(paramsObjectModel,storedObjects);

    }

    @Override
    public String   store           (Object obj, String dataBlockId, String type, String category, String operatorId)
    {
        // The id is derived from dataBlockId and operatorId by DatabaseUtil.prepareKey, and the
        // six-argument overload then does the insert.
        String id = DatabaseUtil.prepareKey(dataBlockId, operatorId);

        return this.store(obj, id, dataBlockId, type , category, operatorId);
    }
    @Override
    public void update(String id, Object obj) {
        StoredObject result = db.dao().fetch(id);
        if(result==null)
            throw new RuntimeException("Object not found.");

        // Only the JSON payload and the modification date change; id, type, category, operator and
        // creation date keep the values read from the row.
        result.setObject(gson.toJson(obj));
        result.setLastModificationDate(new Date());
        db.dao().update(result);
    }
    @Override
    public String   store           (Object obj, String id, String dataBlockId, String type, String category, String operatorId)
    {
        String sObj = gson.toJson(obj);

        // The returned id is the one passed in, read back from the new StoredObject once the
        // insert returns. An exception from the insert skips the return.
        StoredObject storedObject = new StoredObject(sObj, id, dataBlockId, type , category, operatorId);
        db.dao().insert(storedObject);

        return storedObject.getId();
    }

    @Override
    public void clearAllCachedData() {
        db.cachedDataDao().clear();
    }


    @Override
    public StoredObject     fetch           (String id)
    {
        return db.dao().fetch(id);
    }

    @Override
    public StoredObject[]   fetchAll        ()
    {
        return db.dao().fetchAll();
    }

    @Override
    public StoredObject[]   fetchByOperatorId( String id)
    {
        return db.dao().fetchByOperatorId(id);
    }

    @Override
    public StoredObject[]   fetchByOperatorIdAndByType(String operatorIdString, String type)
    {
        return db.dao().fetchByOperatorIdAndByType(operatorIdString, type);
    }

    @Override
    public StoredObject[]   fetchByType(String... type)
    {
        return db.dao().fetchByType(type);
    }

    @Override
    @Nullable
    public CachedData fetchCachedData(String url) {
        return db.cachedDataDao().fetch(url);
    }

    @Override
    public void putCachedData(CachedData cachedData) {
        db.cachedDataDao().insert(cachedData);
    }
}
