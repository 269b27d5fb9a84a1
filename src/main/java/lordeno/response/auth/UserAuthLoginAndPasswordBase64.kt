package lordeno.response.auth

/**
 * Represents user credentials encoded in Base64.
 */
data class UserAuthLoginAndPasswordBase64(
        /**
         * Identifier of the user.
         */
        val userIdentifier: String,
        /**
         * Base64 encoded credentials.
         */
        val encodedBase64: String
):UserAuth()
