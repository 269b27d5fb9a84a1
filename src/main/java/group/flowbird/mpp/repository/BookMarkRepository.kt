/*
 * Keeps a per-login bookmark cache in the local database in step with a remote bookmark service.
 * Remote calls go through Rest, and calls that return an HttpResult are wrapped in safeApiCall.
 * Local writes happen only after a successful response, and DAO work runs on the IO dispatcher.
 * Reads come either as DAO LiveData or as Bookmark lists rebuilt from local rows, which
 * isOrderBookmarked scans to match an order confirmation.
 */
package group.flowbird.mpp.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toLocalBookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookMarkRepository @Inject constructor(
    private val database: FlowbirdDB,
) : BaseRepository() {

    fun getListLiveData(login: String?): LiveData<List<LocalBookmark>> {
        return if (login != null) {
            database.bookmarkDao().getByLoginLiveData(login)
        } else {
            // A null login gets a fresh, empty MutableLiveData, so observers receive no value
            // until the login is known.
            MutableLiveData()
        }
    }

    suspend fun refreshBookmarks(login: String) {
        // A failure in the fetch or in any insert is logged and swallowed, so the caller cannot
        // tell it failed. Rows are only inserted, so bookmarks missing from the server response
        // stay in the database.
        try {
            val list = Rest.getBookmarks(login)
            withContext(Dispatchers.IO) {
                list.forEach { database.bookmarkDao().insert(it.toLocalBookmark(login)) }
            }
        } catch (t: Throwable) {
            Log.e("BookMarkRepository", t.message, t)
        }
    }

    /**
     * Delete bookmark via http request and, on success, from the local database
     * @return the result of the http request
     */
    suspend fun removeBookmark(bookmarkId: Int, login: String): HttpResult<Unit> {
        val res = safeApiCall {
            Rest.deleteBookmark(login, bookmarkId)
        }
        // The local row is deleted only after the server confirms, so a failed request leaves the
        // cache unchanged.
        if (res is HttpResult.Success) {
            withContext(Dispatchers.IO) {
                database.bookmarkDao().deleteById(bookmarkId)
            }
        }
        return res
    }

    /**
     * Update bookmark via http request
     */
    suspend fun updateBookmark(login: String, data: Bookmark): HttpResult<Bookmark> {
        val res = safeApiCall {
            Rest.updateBookmark(login, data)
        }
        if (res is HttpResult.Success) {
            withContext(Dispatchers.IO) {
                // A Success with null data skips the local write, but the result is still returned
                // to the caller.
                val savedBookmark = res.data ?: return@withContext
                database.bookmarkDao().insert(savedBookmark.toLocalBookmark(login))
            }
        }
        return res
    }

    suspend fun callOrderCreate(
        bookmark: Bookmark,
        force: Boolean,
        login: String
    ): HttpResult<OrderConfirmationJson>? {
        return safeApiCall { Rest.orderCreateBookmark(login, bookmark.id, force) }
    }

    /**
     * A null result from the DAO becomes an empty list, and each row is copied field by field into
     * a Bookmark.
     */
    suspend fun getAllBookmarks(login: String): List<Bookmark> = withContext(Dispatchers.IO) {
        database.bookmarkDao().getByLogin(login).orEmpty().map { it ->
            Bookmark(
                id = it.id,
                type = it.type,
                userType = it.userType,
                userTypeLabel = it.userTypeLabel,
                vehicle = it.vehicle,
                parkCode = it.parkCode,
                posNumber = it.posNumber,
                posLabel = it.posLabel,
                city = it.city,
                paymentAccountUid = it.paymentAccountUid,
                duration = it.duration,
                reminderDelay = it.reminderDelay,
                label = it.label,
                alternateName = it.alternateName
            )
        }
    }

    suspend fun getBookmarkById(login: String, id: Int): Bookmark? = withContext(Dispatchers.IO) {
        database.bookmarkDao().getById(id, login)?.toBookmark()
    }

    //public methods for outside usages

   suspend fun isOrderBookmarked(
       login: String,
        model: ConfirmationModel
    ): Pair<Boolean, Bookmark>? = withContext(Dispatchers.IO) {
        // Returns Pair(true, bookmark) for the first local bookmark that matches, or null when
        // none does.
        getAllBookmarks(login).firstNotNullOfOrNull { bookmark ->
           matchBookmark(model, bookmark).takeIf { it.first }
        }
    }

    //private methods
    private fun matchBookmark(
        confirmationModel: ConfirmationModel,
        bookmark: Bookmark
    ): Pair<Boolean, Bookmark> {
        // The cast requires an OrderConfirmationJson, so any other ConfirmationModel makes this
        // throw.
        val orderConfirmationJson = confirmationModel as OrderConfirmationJson
        val posNumberConf = orderConfirmationJson.parkingTicket?.posNumber
        val plateNumberConf = orderConfirmationJson.vehiclePlate
        val parkFacility = confirmationModel.parkFacility
        // All three fields must be equal. A null park facility gives null, which matches only a
        // null parkCode, and a null posNumber on both sides also counts as equal.
        return Pair(
            posNumberConf == bookmark.posNumber &&
                    (parkFacility?.let { ParkFacilityIdGrabber(it).grabParkFacilityIdNumber() } == bookmark.parkCode) &&
                    plateNumberConf == bookmark.vehicle.plate, bookmark
        )
    }

}

/**
 * Example: rows with ids 3, 7 and 5 give bookmarks 7 and 5. With fewer than two rows, only those
 * rows are returned.
 */
fun List<LocalBookmark>.getLastTwoCreatedBookmarks(): ArrayList<Bookmark> {
    val bookmarks = arrayListOf<Bookmark>()
    // Convert them to bookmarks, sort by id descending and keep at most the first two
    this.map {
        it.toBookmark()
    }.sortedByDescending {
        it.id
    }.take(2).forEach { bookmarks.add(it) }
    return bookmarks
}
