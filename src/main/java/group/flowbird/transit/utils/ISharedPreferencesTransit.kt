package group.flowbird.transit.utils

/**
 * Transit settings kept on the device: the chosen city and the media registered for ticketing.
 */
interface ISharedPreferencesTransit {
    fun saveCity(city: String)

    fun getCity(): String?

    fun saveRegisteredMedia(mediaId: String?, operatorId: String?)

    fun getMediaId(): String

    fun isRegisteredMedia(): Boolean

    fun getOperatorId(): String
}
