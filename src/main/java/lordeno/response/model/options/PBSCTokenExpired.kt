/*
 * Second case of the sealed TokenExpiredType, likewise carrying no data.
 */
package lordeno.response.model.options

class PBSCTokenExpired : TokenExpiredType() {
}
