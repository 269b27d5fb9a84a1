/*
 * Nullable media id, class and operator used to assign a media.
 */
package group.flowbird.transit.auth

data class AssignMediaData(
    val mediaId: String?,
    val mediaClass: String?,
    val operatorId: String?,
)
