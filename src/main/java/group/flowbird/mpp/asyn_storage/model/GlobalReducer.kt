/*
 * Gson target for the stored globalReducer JSON, holding the current user.
 */
package group.flowbird.mpp.asyn_storage.model

data class GlobalReducer(
    val currentUser: YBUser?
)
