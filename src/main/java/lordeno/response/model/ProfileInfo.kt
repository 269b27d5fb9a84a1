package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * This Data class contains service account info
 * keys [FIRST_NAME_KEY], [LAST_NAME_KEY], [PHOTO_URL_KEY]
 *
 *
 *
 * [firstName] - value of first name
 *
 *
 * [lastName] - value of last name
 *
 *
 * [photoUrl] - value of url of profile photo uploaded by service user
 */
class ProfileInfo : TicketingResponseData {

    /**
     * These keys are shared by the getters and by the ProfileData constructor, so the flat JSON it
     * builds is readable here.
     */
    private companion object{
        const val FIRST_NAME_KEY: String = "firstName"
        const val LAST_NAME_KEY: String = "lastName"
        const val PHOTO_URL_KEY: String = "photoUrl"
    }

    val firstName: String?
        get() = getString(FIRST_NAME_KEY)

    val lastName: String?
        get() = getString(LAST_NAME_KEY)

    val photoUrl: String?
        get() = getString(PHOTO_URL_KEY)

    /**
     * Constructor to create an instance of [ProfileInfo]
     */
    constructor(jsonData: String? = null) : super(jsonData)

    /**
     *
     * @param [profileData] - instance of [ProfileData] which contains raw profile data info
     */
    constructor(profileData: ProfileData?) : super(
        profileData?.let { profileData ->
            val profile: Product = profileData.profile
            // Copies the three profile parameters into a flat object under the same keys. A null
            // profileData passes null to the parent instead.
            buildJsonObject {
                put(FIRST_NAME_KEY, profile.getParameterValue(FIRST_NAME_KEY))
                put(LAST_NAME_KEY, profile.getParameterValue(LAST_NAME_KEY))
                put(PHOTO_URL_KEY, profile.getParameterValue(PHOTO_URL_KEY))
            }.toString()
        }
    )

}
