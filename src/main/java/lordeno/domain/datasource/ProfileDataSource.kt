/*
 * Fetches profile data for a media id, a third-party adapter id and an operator id. It delivers
 * the data or a profile error through a callback.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

interface ProfileDataSource {

    fun getProfile(
        mediaId: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit
    )
}
