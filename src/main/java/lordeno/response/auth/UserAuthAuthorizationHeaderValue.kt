package lordeno.response.auth

/**
 * Represents user auth data based on an Authorization header value.
 */
data class UserAuthAuthorizationHeaderValue(
        /**
         * Identifier of the user.
         */
        val userIdentifier: String,

        /**
         * Value represent the Authorization header value.
         */
        val authorizationHeaderValue: String
) : UserAuth()
