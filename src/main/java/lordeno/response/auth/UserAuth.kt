package lordeno.response.auth

/**
 * Represents the possible ways to authorize a user.
 */
sealed class UserAuth {
}
