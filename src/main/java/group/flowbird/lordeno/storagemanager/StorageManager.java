package group.flowbird.lordeno.storagemanager;

import androidx.annotation.Nullable;

import group.flowbird.lordeno.storagemanager.room_database.CachedData;

/**
 * Shared contract for both storage backends the factory can build. It holds stored objects keyed
 * by id and cached data keyed by url.
 */
public interface StorageManager {

    /**
     * Store a new {@link StoredObject}
     *
     * @param object data to store
     * @param id specify an id, null to generate one
     * @param type specify a type if you want to categorize your data, null else
     * @param category specify a category if you want to categorize your data, null else
     * @return generated or specified id
     */
    String store(Object object, String id, String dataBlockId, String type, String category);

    /**
     * Store a new {@link StoredObject}
     *
     * @param object data to store
     * @param id specify an id, null to generate one
     * @param type specify a type if you want to categorize your data, null else
     * @param category specify a category if you want to categorize your data, null else
     * @return generated or specified id
     */
    String store(Object object, String id, String dataBlockId, String type, String category, String operatorId);

    /**
     * Update the given {@link StoredObject}
     *
     * @param id id of the stored object
     * @param object data to store
     */
    void update(String id, Object object);

    /**
     *  Delete a keystone with the given identifier
     *
     * @param id the identifier of the keystone
     */
    void delete(String id);


    /**
     * Get the Keystone with the given identifier or null.
     *
     * @param id the keystone identifier
     * @return the keystone or null
     */
    StoredObject fetch(String id);

    /**
     * Get all Keystone or null
     *
     * @return an array of Keystone or null
     */
    StoredObject[] fetchAll();

    /**
     * Fetch all keystone with the matching operator id
     *
     * @param operatorId the operator id
     * @return an array of Keystone or null
     */
    StoredObject[] fetchByOperatorId(String operatorId);

    /**
     * Fetch all keystone of the given type
     *
     * @param type the type name
     * @return an array of Keystone or null
     */
    StoredObject[] fetchByType(String... type);

    /**
     * Fetch all keystone of the given type and with the matching operator id
     *
     * @param operatorId the operator id
     * @param type the type name
     * @return an array of Keystone or null
     */
    StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type);

    /**
     * Any of the three filter arrays may be null. How a null or empty filter narrows the result is
     * up to the implementation.
     */
    StoredObject[] fetchBy(@Nullable String[] ids, @Nullable String[] categoryTypes, @Nullable String[] categories);

    /**
     * Cached entries are keyed by their url, so storing a second entry for the same url is
     * expected to take its place.
     */
    void putCachedData(CachedData cachedData);

    /**
     * Callers must handle a null result when nothing is held for the url.
     */
    @Nullable
    CachedData fetchCachedData(String url);

    /**
     * Unlike clearAllCachedData, this is meant to remove only entries whose life date has passed.
     */
    void clearLifeEndedCachedData();

    void clearAllCachedData();

}
