/*
 * Gets profile data by passing the media, adapter and operator ids and the result callback
 * unchanged to the ProfileDataSource. It adds no caching, checking or mapping of its own.
 */
package lordeno.data.repository

import lordeno.domain.TicketingResult
import lordeno.domain.datasource.ProfileDataSource
import lordeno.domain.repository.ProfileRepository
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

class RemoteOnlyProfileRepository(
    private val dataSource: ProfileDataSource
) : ProfileRepository {

    override fun getProfile(
        mediaId: String,
        thirdPartAdapterId: String,
        operatorId: String,
        result: (response: TicketingResult<ProfileData, GetProfileError>) -> Unit
    ) {
        dataSource.getProfile(mediaId, thirdPartAdapterId, operatorId, result)
    }
}
