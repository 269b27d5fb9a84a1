/*
 * Requests profile data for a media, adapter and operator by passing these identifiers and the
 * caller's callback directly to ProfileRepository.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.TicketingResult
import lordeno.domain.repository.ProfileRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

internal class GetProfileUseCase(
    private val mediaId: String,
    private val thirdPartyAdapterId: String,
    private val operatorId: String,
    private val profileRepository: ProfileRepository
) : UseCase<ProfileData, GetProfileError> {
    override fun execute(ticketingResult: (TicketingResult<ProfileData, GetProfileError>) -> Unit) {
        // GetProfileInfoUseCase wraps this call, so a change to this result type also affects its
        // mapping.
        profileRepository.getProfile(mediaId, thirdPartyAdapterId, operatorId, ticketingResult)
    }
}
