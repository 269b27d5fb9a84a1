/*
 * Closed hierarchy of token-expiry kinds, extended by MppTokenExpired and PBSCTokenExpired.
 */
package lordeno.response.model.options

sealed class TokenExpiredType {
}
