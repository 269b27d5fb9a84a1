/*
 * Converts a profile-data result into a profile-info result, wrapping only successful data and
 * passing errors and technical failures along.
 */
@file:JvmName("GetProfileInfoUseCaseKt")

package lordeno.domain.usecases.profile

import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo

internal fun TicketingResult<ProfileData, GetProfileError>.toProfileInfoResult():
        TicketingResult<ProfileInfo, GetProfileError> {
    return when (this) {
        is Success -> Success(ProfileInfo(this.data))
        is FunctionalError -> FunctionalError(null, this.error)
        is Failure -> Failure(this.technicalError)
    }
}
