/*
 * Parcelable, Gson-mapped availability whose string counts are parsed to derive a whole free-space
 * percentage.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaceAvailability(
        @SerializedName("status")
        val status: String?,

        @SerializedName("remaining")
        val remaining: String?,

        @SerializedName("maximum")
        val maximum: String?) : Parcelable {
    val freeSpacesPercent: Int
        get() {
            val max = maximum?.toDoubleOrNull() ?: 0.0
            val remaining = remaining?.toDoubleOrNull() ?: 0.0
            // A zero or unparsable maximum returns 0 so nothing is divided by zero; remaining "30"
            // of maximum "120" gives 25, with fractions truncated.
            return if (max != 0.0) {
                ((remaining / max) * 100).toInt()
            } else 0
        }
}
