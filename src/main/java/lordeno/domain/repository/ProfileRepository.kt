/*
 * Domain-facing contract for fetching profile data. It takes the same three ids and the same
 * callback result type as ProfileDataSource.
 */
package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

interface ProfileRepository {

    fun getProfile(
        mediaId: String,
        thirdPartAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit
    )
}
