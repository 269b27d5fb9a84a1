package group.flowbird.mpp.asyn_storage

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.google.gson.Gson
import group.flowbird.mpp.asyn_storage.model.GlobalReducer
import group.flowbird.mpp.asyn_storage.model.YBUser
import org.json.JSONObject

/**
 * Reads the stored user from the "catalystLocalStorage" DB table.
 */
class AsyncStorage(private val context: Context) {
    private val gsonLazy by lazy { Gson() }

    private var user: YBUser? = null
    private var cursor: Cursor? = null
    private var database: SQLiteDatabase? = null

    fun getYBUser(): YBUser? = user

    /**
     * Construction runs fetch, so getYBUser reflects storage immediately. It stays null when the
     * database, the row or the parse is missing.
     */
    init {
        fetch()
    }

    /**
     * @param dbName Filename of the database, e.g. [DATABASE_NAME].
     *
     * @return Canonical path of the database, or an empty string if it doesn't exist.
     *
     * [Context.getDatabasePath] will always return a Java file path - We shouldn't use the "!!"
     * operator.
     */
    private fun resolveDatabasePath(context: Context, dbName: String): String {
        var absPathname = ""
        val dbPath = context.getDatabasePath(dbName)
        if (dbPath.exists()) {
            absPathname = dbPath.canonicalPath
        }

        return absPathname
    }

    private fun getGson(): Gson {
        return gsonLazy
    }

    fun fetch() {
        try {
            val dbPath = resolveDatabasePath(context, DATABASE_NAME)

            // An empty path means no database file. The query then yields null and fetch returns
            // early without opening anything.
            if (dbPath.isNotEmpty()) {
                database = SQLiteDatabase.openDatabase(
                    dbPath,
                    null,
                    SQLiteDatabase.OPEN_READONLY
                )
            }

            cursor = database?.query(
                "catalystLocalStorage",
                arrayOf("key", "value"),
                "key = ?",
                arrayOf("persist:Yellowbrick"),
                null,
                null,
                null
            )
            // No matching row returns here; the finally block still closes whatever was opened.
            if (cursor?.moveToFirst() != true) return

            //get the last user
            cursor?.let { cursor ->
                try {
                    // When several rows share the key, the last one is read.
                    cursor.moveToLast()
                    val value = cursor.getString(cursor.getColumnIndex("value"))
                    val obj = JSONObject(value)
                    val global = obj.getString("globalReducer")

                    // Every backslash is stripped from the nested reducer string before Gson
                    // parses it.
                    val txt = global.replace("\\", "")
                    val reducer = getGson().fromJson(txt, GlobalReducer::class.java)
                    user = reducer.currentUser
                } catch (e: Exception) {
                    // Unreadable stored data leaves the user unset
                }
            }
        } catch (_: SQLiteException) {

        } finally {
            // Runs on every exit path, including the early return above.
            cursor?.close()
            database?.close()
        }
    }

    companion object {
        const val DATABASE_NAME = "RKStorage"
    }

}
