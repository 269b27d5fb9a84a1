package lordeno.response.auth

/**
 * Keeps the information about the login in case of login and password mode.
 */
data class UserAuthLoginAndPassword (
        /**
         * Identifier of the user.
         */
        val userIdentifier: String,
        /**
         * Login.
         */
        val login: String,

        /**
         * Password.
         */
        val password: String
):UserAuth()
