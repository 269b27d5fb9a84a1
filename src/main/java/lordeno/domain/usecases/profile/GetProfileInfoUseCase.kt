/*
 * Loads a profile through GetProfileUseCase and converts its result to ProfileInfo before calling
 * back, so callers never receive the raw ProfileData.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.TicketingResult
import lordeno.domain.repository.ProfileRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileInfo

internal class GetProfileInfoUseCase(
    private val mediaId: String,
    private val thirdPartyAdapterId: String,
    private val operatorId: String,
    private val profileRepository: ProfileRepository
) : UseCase<ProfileInfo, GetProfileError> {
    override fun execute(ticketingResult: (TicketingResult<ProfileInfo, GetProfileError>) -> Unit) {
        // A new GetProfileUseCase is built on every call from the same four inputs.
        GetProfileUseCase(mediaId, thirdPartyAdapterId, operatorId, profileRepository).execute {
            ticketingResult(it.toProfileInfoResult())
        }
    }
}
