/*
 * Data class carrying a single String uid, compared and copied by value.
 */
package group.flowbird.mpp.model.models

data class UpdateTokenRespModel(
    val uid: String
)
