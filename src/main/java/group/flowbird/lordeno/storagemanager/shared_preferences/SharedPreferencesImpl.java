/*
 * Stores arbitrary objects in SharedPreferences by serializing each one with Gson, wrapping that
 * JSON in a StoredObject and writing the wrapper, also as JSON, under its id in the objects file.
 * Cached data goes to the separate cash file, keyed by URL and serialized the same way. Every
 * query method loads all stored objects through fetchAll and filters them in memory, so each query
 * reads and parses the whole objects file. Writes use apply, so the in-memory preferences change
 * at once while the disk write happens asynchronously.
 */
package group.flowbird.lordeno.storagemanager.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.room_database.CachedData;
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;
import group.flowbird.lordeno.storagemanager.util.zip.StoredObjectZipper;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class that give methods to store arbitrary Java objects into {@link android.content.SharedPreferences}
 *
 * @see StorageManager
 */
public class SharedPreferencesImpl extends BaseSharedPreferencesImpl{

    private Gson gson;

    /**
     * Creates an SharedPreferencesImpl class with specific {@link android.content.SharedPreferences}
     * {@code mode} to launch methods.
     *
     * @param context the retained {@link android.content.Context}
     * @param mode operating mode
     */
    public SharedPreferencesImpl(Context context, int mode) {
        super(context, mode);
        // Dates inside stored and cached entries are written in this pattern, including the
        // numeric time zone offset.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ").create();
    }

    @Override
    public String store(Object object, String type, String category, String operator, String searchQuery) {
        // The id is derived from type and query, e.g. type "ticket" with query "A1" gives
        // "ticket&A1", and a null query gives "ticket&".
        String prefsKey = DatabaseUtil.prepareKey(type, searchQuery);
        return store(object, prefsKey, type, category, operator, searchQuery);
    }

    @Override
    public String store(Object object, final String id, String type, String category, String operator, String searchQuery) {
        // The payload stays a JSON string inside the wrapper, so a reader needs a second fromJson
        // call with the payload's own class to rebuild it.
        String objectJson = gson.toJson(object);
        StoredObject storedObject = new StoredObject(objectJson, id, type, category, operator, searchQuery);
        String storedObjectJson = gson.toJson(storedObject);
        SharedPreferences prefs = getPrefsForObjects();
        // The key written and returned is the one the wrapper reports, not the id argument itself.
        final String prefsKey = storedObject.getId();
        prefs.edit().putString(prefsKey, storedObjectJson).apply();
        return prefsKey;
    }

    @Override
    public void update(String id, Object object) {
        SharedPreferences prefs = getPrefsForObjects();
        // An unknown id throws instead of creating an entry; type, category and the other metadata
        // stay as stored, and only the payload and modification date change.
        String storedObjectJson = prefs.getString(id, null);
        if(storedObjectJson == null)
            throw new RuntimeException("Object not found.");
        StoredObject storedObject = gson.fromJson(storedObjectJson, StoredObject.class);
        storedObject.setObject(gson.toJson(object));
        storedObject.setLastModificationDate(new Date());
        prefs.edit().putString(id, gson.toJson(storedObject)).apply();
    }

    @Override
    public void delete(String id) {
        SharedPreferences prefs = getPrefsForObjects();
        // Deleting a missing id throws, matching update, rather than being a silent no-op.
        String storedObjectJson = prefs.getString(id, null);
        if(storedObjectJson == null)
            throw new RuntimeException("Object not found.");
        prefs.edit().remove(id).apply();
    }

    @Override
    public StoredObject fetch(String id) {
        SharedPreferences prefs = getPrefsForObjects();
        String storedObjectJson = prefs.getString(id, null);
        // A missing id yields null here, not an exception as in update and delete.
        if(storedObjectJson == null)
            return null;

        return gson.fromJson(storedObjectJson, StoredObject.class);
    }

    @Override
    public StoredObject[] fetchAll() {
        SharedPreferences prefs = getPrefsForObjects();
        // Entries come back in the key order of getAll, which is not defined, so callers must not
        // rely on the array order.
        Set<String> keyList = prefs.getAll().keySet();
        List<StoredObject> allObjects = new ArrayList<>(keyList.size());
        for(String key : keyList) {
            String storedObjectJson = prefs.getString(key, null);
            if(storedObjectJson != null){
                StoredObject storedObject = gson.fromJson(storedObjectJson, StoredObject.class);
                allObjects.add(storedObject);
            }
        }

        return allObjects.toArray(new StoredObject[allObjects.size()]);
    }

    @Override
    public void clearLifeEndedCachedData() {
        SharedPreferences prefs = getPrefsForCash();
        // The values are cast to String, which matches what putCachedData writes into this file.
        Map<String, ?> values = prefs.getAll();
        // All removals go into one editor and are applied together after the loop.
        SharedPreferences.Editor edit =prefs.edit();
        for (Map.Entry<String, ?> value : values.entrySet()) {
            CachedData cachedData = gson.fromJson((String) value.getValue(), CachedData.class);
            if(cachedData.isLifeEnded()){
                edit.remove(value.getKey());
            }
        }
        edit.apply();
    }

    @Override
    public void clearAllCachedData() {
        // Empties only the cash file; stored objects are untouched.
        getPrefsForCash().edit().clear().apply();
    }

    @Override
    public StoredObject[] fetchBy(@Nullable String[] types,
                                  @Nullable String[] categories,
                                  @Nullable String[] searchQueries) {

        // The filtering runs over a full fetchAll, so its cost matches fetchAll plus one pass.
        StoredObject[] storedObjects = fetchAll();
        // The third array fills the operator id slot of the model, so its values are matched
        // against each object's operator id; a null or empty array puts no limit on that field.
        ParamsObjectModel model = new ParamsObjectModel(types, categories, searchQueries);
        return StoredObjectZipper.zipFoundObjects(model, storedObjects);
    }

    @Override
    public StoredObject[] fetchByType(String... types) {
        StoredObject[] storedObjects = fetchAll();
        // An empty types argument matches nothing here, whereas an empty filter in fetchBy matches
        // everything.
        List<String> searchTypes = Arrays.asList(types);
        List<StoredObject> filteredObjects = new ArrayList<>();
        for(StoredObject storedObject : storedObjects) {
            // Matching is exact and case-sensitive through List.contains.
            if(searchTypes.contains(storedObject.getType()))
                filteredObjects.add(storedObject);
        }
        return filteredObjects.toArray(new StoredObject[filteredObjects.size()]);
    }

    @Override @Nullable
    public CachedData fetchCachedData(String urlKey) {
        SharedPreferences prefs = getPrefsForCash();
        // Returns null when nothing is cached for this URL.
        String cachedDataJson = prefs.getString(urlKey, null);
        if(cachedDataJson == null)
            return null;
        return gson.fromJson(cachedDataJson, CachedData.class);
    }

    @Override
    public void putCachedData(CachedData cachedData) {
        String cachedDataJson = gson.toJson(cachedData);
        SharedPreferences prefs = getPrefsForCash();
        // Keyed by URL, so storing data for a URL already present replaces the previous entry.
        prefs.edit().putString(cachedData.getUrl(), cachedDataJson).apply();
    }

    @Override
    public StoredObject[] fetchByOperatorId(String searchQuery) {
        List<StoredObject> searchResults = new ArrayList<>();
        StoredObject[] findResults = fetchAll();
        for (StoredObject storedObject: findResults) {
            // Exact, case-sensitive comparison of the stored operator id against the query.
            if(storedObject.getOperatorId().equals(searchQuery))
                searchResults.add(storedObject);
        }
        return searchResults.toArray(new StoredObject[searchResults.size()]);
    }

    @Override
    public StoredObject[] fetchByOperatorIdAndByType(String searchQuery, String type) {
        List<StoredObject> searchResults = new ArrayList<>();
        StoredObject[] searchQ = fetchAll();
        for (StoredObject storedObject: searchQ) {
            // Both the operator id and the type must match exactly for an object to be included.
            if(storedObject.getOperatorId().equals(searchQuery) && storedObject.getType().equals(type))
                searchResults.add(storedObject);
        }
        return searchResults.toArray(new StoredObject[searchResults.size()]);
    }
}
