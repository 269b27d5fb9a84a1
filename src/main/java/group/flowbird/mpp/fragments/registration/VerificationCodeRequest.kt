/*
 * Asks Rest to send a verification code for a phone number, passing the fixed string "phone" along
 * with it.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class VerificationCodeRequest(private val phoneNumber: String) {
    suspend operator fun invoke(): Response<Void> {
        return Rest.sendVerificationCode("phone", this.phoneNumber)
    }
}
