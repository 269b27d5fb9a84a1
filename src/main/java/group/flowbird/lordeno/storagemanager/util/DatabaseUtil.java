/*
 * Joins a type and an optional search query with "&" into one key, e.g. "a" and null give "a&".
 */
package group.flowbird.lordeno.storagemanager.util;

public class DatabaseUtil {

    public static final String DIVIDER = "&";

    public static String prepareKey(String type, String searchQuery){
        return type.concat(DIVIDER).concat(searchQuery==null?"":searchQuery);
    }
}
