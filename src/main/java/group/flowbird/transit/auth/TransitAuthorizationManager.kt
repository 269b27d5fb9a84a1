/*
 * Fetches an auth token for a media id through callbacks on UI and exposes the outcome as a
 * suspending Boolean.
 */
package group.flowbird.transit.auth

import lordeno.UI
import lordeno.request.headers.OptionalHeaders
import lordeno.response.auth.UserAuth
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransitAuthorizationManager @Inject constructor(
    private val ui: UI,
) {
    suspend fun fetchAuthorizationToken(
        mediaId: String?,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null,
    ): Boolean =
        suspendCoroutine { cont ->
            mediaId?.let {
                // This call runs only for a non-null mediaId, while a null one resumes false
                // through the elvis branch.
                ui.retrieveAuthToken(
                    it,
                    userAuth,
                    optionalHeaders,
                    { result ->
                        cont.resume(result)
                    },
                    {
                        // An error resumes false, so a failed call and a false result look the
                        // same to the caller.
                        cont.resume(false)
                    },
                )
            } ?: cont.resume(false)
        }
}
