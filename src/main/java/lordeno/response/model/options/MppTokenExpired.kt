/*
 * One case of the sealed TokenExpiredType, carrying no data.
 */
package lordeno.response.model.options

class MppTokenExpired : TokenExpiredType() {
}
