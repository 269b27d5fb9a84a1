/*
 * Carries a Facebook user id and name parts, each of them nullable.
 */
package group.flowbird.mpp.model.pojo.backup

data class FacebookConnectData(
    val facebookUserId: String?,
    val firstName: String?,
    val lastName: String?
)
