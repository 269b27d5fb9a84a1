/*
 * Filters stored objects by lists of types, categories and operator ids, where a null or empty
 * list puts no limit on its field. Matches are gathered in a map keyed by object id, so an object
 * whose id is already present is skipped.
 */
package group.flowbird.lordeno.storagemanager.util.zip;

import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoredObjectZipper {
    /**
     * Example: "x" against ["x","y"] is true, against ["y"] false, and against null or an empty
     * list true.
     */
    private static boolean isContain(String value, List<String> searchList){

        if (searchList == null || searchList.isEmpty())
            return true;

        if(searchList.contains(value))
            return true;

        return false;
    }

    /**
     * Adds to the caller's map, so repeated calls on one map accumulate matches, and the first
     * object seen for an id is kept.
     */
    public static void zipObjects(Map<String, StoredObject> storedObjectsForReturn, ParamsObjectModel searchParams,
                                  StoredObject[] objects){

        for (StoredObject storedObject : objects) {
            if(isContain(storedObject.getType(), searchParams.getTypeObjects()) &&
                    isContain(storedObject.getCategory(), searchParams.getCategoryObjects())&&
                    isContain(storedObject.getOperatorId(), searchParams.getOperatorIdObjects())
                    && !storedObjectsForReturn.containsKey(storedObject.getId()))
                storedObjectsForReturn.put(storedObject.getId(), storedObject);
        }
    }

    public static StoredObject[] zipFoundObjects(ParamsObjectModel searchParams, StoredObject[] objects) {
        Map<String, StoredObject> storedObjectsForReturn = new HashMap<>();
        zipObjects(storedObjectsForReturn, searchParams, objects);
        // The result follows HashMap iteration order, not the order of the input array.
        return storedObjectsForReturn.values().toArray(new StoredObject[storedObjectsForReturn.size()]);
    }
}
