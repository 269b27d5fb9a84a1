/*
 * Keeps one shared StorageManager: the first getStorageManager call builds it from the requested
 * StorageType, and later calls return that same object until deleteInstance drops the reference.
 */
package group.flowbird.lordeno.storagemanager;

import android.content.Context;

import androidx.room.Room;

import group.flowbird.lordeno.storagemanager.room_database.Database;
import group.flowbird.lordeno.storagemanager.room_database.RoomDatabaseImpl;
import group.flowbird.lordeno.storagemanager.shared_preferences.SharedPreferencesImpl;

public class StorageManagerFactory {

    private static final String DB_NAME = "group.flowbird.lordeno.storagemanager.LORDENO_DATABASE";
    /**
     * Only the call that finds this null looks at the type argument; once it is set, a later
     * request for the other StorageType still gets this instance.
     */
    private static StorageManager instance   = null;

    public enum StorageType{
        SHARED_PREFERENCES, DATABASE
    }

    public static StorageManager getStorageManager(Context context, StorageType type){
        if(instance == null) {
            switch (type) {
                case SHARED_PREFERENCES:
                    instance = new SharedPreferencesImpl(context, 0);
                    break;
                case DATABASE:
                    // Opens the Room database file under DB_NAME with both migrations registered,
                    // so a file at version 1 or 2 is upgraded step by step to version 3 when
                    // opened.
                    instance =new RoomDatabaseImpl(Room.databaseBuilder(context,
                            Database.class, DB_NAME).addMigrations(Database.MIGRATION_1_2, Database.MIGRATION_2_3).build());
                    break;
                default:
                    break;
            }
        }
        return instance;
    }

    public static void deleteInstance(){
        instance = null;
    }
}
