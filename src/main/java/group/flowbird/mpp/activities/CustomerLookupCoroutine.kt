/*
 * Suspending helper that asks the login view model for the internal customer matching the user's
 * username.
 */
package group.flowbird.mpp.activities

suspend fun group.flowbird.mpp.activities.LoginActivity.customerLookupCoroutine(
    user: group.flowbird.mpp.asyn_storage.model.YBUser
) {
    this.viewModel.requestInternalCustomer(user.username)
}
