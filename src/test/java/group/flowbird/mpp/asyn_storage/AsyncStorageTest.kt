/*
 * Checks how AsyncStorage reads a stored user from a SQLite database that the test writes itself.
 * store creates the database file at the path AsyncStorage names, makes the table and inserts each
 * given value under one shared key. Each test then builds a new AsyncStorage and calls getYBUser.
 * Each value is JSON whose globalReducer field is itself a JSON string that holds currentUser.
 */
package group.flowbird.mpp.asyn_storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AsyncStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun store(vararg values: String) {
        // The parent directories are made first, since SQLite cannot create a file in a directory
        // that does not exist.
        val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AsyncStorage.DATABASE_NAME).apply {
            parentFile?.mkdirs()
        }, null)
        // This has no IF NOT EXISTS, so store can run only once per test.
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT, value TEXT)")
        values.forEach { value ->
            db.insert("catalystLocalStorage", null, ContentValues().apply {
                // Every row shares this key, so the reader has to choose among duplicates.
                put("key", "persist:Yellowbrick")
                put("value", value)
            })
        }
        db.close()
    }

    @Test
    fun `the legacy user is read from the last stored row`() {
        // The row with token "old" goes in first and "t1" goes in last, and the test expects t1.
        store(
            """{"globalReducer":"{\"currentUser\":{\"token\":\"old\",\"accountType\":\"private\",\"username\":\"a\"}}"}""",
            """{"globalReducer":"{\"currentUser\":{\"token\":\"t1\",\"accountType\":\"business\",\"username\":\"b@c.d\"}}"}"""
        )
        val user = AsyncStorage(context).getYBUser()!!
        assertEquals("t1", user.token)
        assertEquals("business", user.accountType)
        assertEquals("b@c.d", user.username)
    }

    @Test
    fun `no database or unreadable data leaves no user`() {
        // Nothing is stored yet, so there is no database file at this point.
        assertNull(AsyncStorage(context).getYBUser())
        store("not json")
        assertNull(AsyncStorage(context).getYBUser())
    }
}
