package group.flowbird.mpp.asyn_storage.model

/**
 * @property token Mandatory
 * @property accountType Mandatory
 * @property username Mandatory
 */
data class YBUser(
    val token : String,
    val accountType : String,
    val username : String
)
