/*
 * Plain value holder for a vehicle, without Parcelable support or Gson names.
 */
package group.flowbird.mpp.model.pojo.bookmarks

data class LocalVehicle(
    val plate: String,
    val label: String?,
    val country: String,
    val id: Int,
    val category: String?
)
