/*
 * Models a saved parking bookmark that Gson reads through the SerializedName keys and that Android
 * passes between components as a Parcelable. Only duration, reminderDelay, label and alternateName
 * can be changed. getPatchBody turns the first three into a JSON Patch style array of operations,
 * and alternateName is never included.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bookmark(
    @SerializedName("id")
    val id: Int,
    @SerializedName("class")
    val type: String,
    @SerializedName("userType")
    val userType: String,
    @SerializedName("usertypeLabel")
    val userTypeLabel: String,
    @SerializedName("vehicle")
    val vehicle: Vehicle,
    @SerializedName("parkCode")
    val parkCode: String,
    @SerializedName("posNumber")
    val posNumber: String,
    @SerializedName("posLabel")
    val posLabel: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("paymentAccountUid")
    val paymentAccountUid: String,
    @SerializedName("duration")
    var duration: String?,
    @SerializedName("reminderDelay")
    var reminderDelay: String,
    @SerializedName("label")
    var label: String?,
    @SerializedName("alternateName")
    var alternateName: String?
) : Parcelable {

    // Builds a list of "replace" operations for the editable fields
    fun getPatchBody(): JsonElement {
        // The reminderDelay entry always comes first. Label and duration follow only when they are
        // non-null, so the array holds one to three entries.
        val jsonArray = JsonArray()

        JsonObject().apply {
            addProperty("op", "replace")
            addProperty("path", "/reminderDelay")
            // TextUtils.isEmpty also treats null as empty, and an empty delay is sent as PT0S, the
            // ISO-8601 zero duration.
            addProperty("value", if (TextUtils.isEmpty(reminderDelay)) "PT0S" else reminderDelay)
        }.also { jsonArray.add(it) }

        label?.let {
            JsonObject().apply {
                addProperty("op", "replace")
                addProperty("path", "/label")
                addProperty("value", label)
            }.also { jsonArray.add(it) }
        }

        // For example, label "Home" with a null duration gives two operations, reminderDelay then
        // label; a null duration is left out rather than cleared.
        duration?.let {
            JsonObject().apply {
                addProperty("op", "replace")
                addProperty("path", "/duration")
                addProperty("value", it)
            }.also { jsonArray.add(it) }
        }

        return jsonArray
    }
}
