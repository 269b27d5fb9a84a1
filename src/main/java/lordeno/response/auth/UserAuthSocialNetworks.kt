package lordeno.response.auth

/**
 * Represents user credentials to authorize user in case he's using social networks login.
 */
data class UserAuthSocialNetworks (
        /**
         * Identifier of the user.
         */
        val userIdentifier: String,
        /**
         * Name of the header key used to keep the user logged using social networks auth.
         */
        val headerKey: String,
        /**
         * Value of the header key used to keep the user logged using social networks auth.
         */
        val headerValue: String
) : UserAuth()
