/*
 * Logs a customer into the transit backend by binding the device's media to the customer, building
 * credentials from stored social or JWT data, requesting an authorization token and reporting the
 * outcome through callbacks. assignMediaAndAuthorize drives this inside a coroutine on the main
 * dispatcher. It waits for MediaHandler to settle on a media identifier, then calls
 * AssignMediaTransitManager and TransitAuthorizationManager in turn. The scope's job is created
 * per login call and cancelled when the injected lifecycle owner is destroyed. updateMppToken
 * reuses the same header building and token request for a refreshed token.
 */
package group.flowbird.transit.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import lordeno.UI
import lordeno.request.headers.OptionalHeaders
import lordeno.response.auth.UserAuth
import lordeno.response.auth.UserAuthAuthorizationHeaderValue
import lordeno.response.auth.UserAuthSocialNetworks
import lordeno.response.model.MediaIdentifier
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.mpp.di.transit.OperatorId
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransitLoginManager @Inject constructor(
    private val mediaHandler: MediaHandler,
    private val transitAuthorizationManager: TransitAuthorizationManager,
    private val assignMediaTransitManager: AssignMediaTransitManager,
    private val proxy: UI,
    private val lordenoProxy: LordenoProxy,
    private val lifecycleOwner: LifecycleOwner,
    @OperatorId private val operatorId: String
) : CoroutineScope {

    private val brandHeaderName: String = "X-MPP-Brand"

    /**
     * Lateinit because the job only exists once assignMediaAndAuthorize runs; reading
     * coroutineContext before that throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineJob: Job
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The isInitialized check lets a destroy that arrives before any login pass
                // without throwing, while cancelling stops an in-flight login before its callbacks
                // run.
                if (::coroutineJob.isInitialized) coroutineJob.cancel()
            }
        })
    }

    fun assignMediaAndAuthorize(
            customerModel: CustomerModel,
            credentialsKeeper: CredentialsKeeper,
            onSuccess: (customerModel: CustomerModel) -> Unit,
            onError: (customerModel: CustomerModel) -> Unit,
            prefetchExpiredData: Boolean = true
    ) {
        // A fresh Job per call replaces the field's previous value, so onDestroy cancels only the
        // most recent login job.
        coroutineJob = Job()
        val loginJob = launch(coroutineContext) {
            // User info is set with the media id the handler holds before the fetch below
            // completes, which may differ from the fetched identifier.
            lordenoProxy.setUserInfo(customerModel.login, mediaHandler.mediaIdentifier.id)
            val fetchedMediaIdentifier = awaitMediaIdentifier(mediaHandler)
            val assignMediaData =
                    AssignMediaData(fetchedMediaIdentifier.id, fetchedMediaIdentifier.type, operatorId)
            val updatedCustomer = assignMediaTransitManager.assignMediaToCustomer(
                    assignMediaData,
                    customerModel,
                    credentialsKeeper
            )
            val optionalHeaders = buildOptionalHeaders()
            // Social logins send a Basic authorization header along with the network's access token
            val userAuth: UserAuth? = when (val socialAuthType = credentialsKeeper.socialAuthType) {
                CredentialsKeeper.SocialAuthType.FACEBOOK ->
                    credentialsKeeper.getSocialAuthData(socialAuthType)?.let {
                        optionalHeaders.putHeader("Authorization", "Basic")
                        UserAuthSocialNetworks(customerModel.login, "X-MPP-Facebook-AccessToken", it)
                    }
                CredentialsKeeper.SocialAuthType.GOOGLE ->
                    credentialsKeeper.getSocialAuthData(socialAuthType)?.let {
                        optionalHeaders.putHeader("Authorization", "Basic")
                        UserAuthSocialNetworks(customerModel.login, "X-MPP-Google-AccessToken", it)
                    }
                else ->
                    credentialsKeeper.jWTAuthStr?.let {
                        UserAuthAuthorizationHeaderValue(customerModel.login, it)
                    }
            }
            val authenticationSuccessful =
                    userAuth?.let {
                        transitAuthorizationManager.fetchAuthorizationToken(
                                mediaHandler.mediaIdentifier.id,
                                it,
                                optionalHeaders
                        )
                    } ?: false
            // Expired-data cleanup runs whether or not authentication succeeded and its Boolean is
            // discarded, but it is awaited before either callback fires.
            if (prefetchExpiredData) clearExpiredData(customerModel)
            // Both callbacks receive the customer returned by the media assignment, not the model
            // passed in.
            if (authenticationSuccessful) onSuccess.invoke(updatedCustomer)
            else onError.invoke(updatedCustomer)
        }
        with(ProgressBarJobUtils) { loginJob.manageProgressbarVisibility() }
    }

    // Resumes once the media handler reports either an error or a fetched media id
    private suspend fun awaitMediaIdentifier(mediaHandler: MediaHandler): MediaIdentifier {
        // The resumed flag makes the continuation resume once even when both the error observer
        // and the getMediaId callback fire, since a second resume would throw
        // IllegalStateException. Both paths resume with mediaHandler.mediaIdentifier, so after an
        // error the login continues with whatever identifier the handler currently holds.
        return suspendCoroutine { continuation ->
            var resumed = false
            mediaHandler.mediaHandlerErr.observe(lifecycleOwner) {
                mediaHandler.mediaHandlerErr.removeObservers(lifecycleOwner)
                if (!resumed) {
                    resumed = true
                    continuation.resume(mediaHandler.mediaIdentifier)
                }
            }
            mediaHandler.getMediaId {
                mediaHandler.mediaHandlerErr.removeObservers(lifecycleOwner)
                if (!resumed) {
                    resumed = true
                    continuation.resume(mediaHandler.mediaIdentifier)
                }
            }
        }
    }

    /**
     * Bridges the callback API into a suspend call; the error callback maps to false rather than
     * an exception, so a failed cleanup never aborts the login.
     */
    private suspend fun clearExpiredData(customerModel: CustomerModel): Boolean =
            suspendCoroutine { cont ->
                proxy.removeOldExpiredDataBlocks(
                        customerModel.login,
                        success = { cont.resume(it) },
                        error = { cont.resume(false) }
                )
            }

    private fun buildOptionalHeaders() =
            OptionalHeaders().apply {
                // The brand header value is the app target type resolved from a fixed application
                // id string, turned into text with toString.
                putHeader(
                        brandHeaderName,
                        UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp").toString()
                )
                putHeader("X-MPP-Channel", "android")
            }

    /**
     * A null customer yields false without a request, and the elvis also turns a null token result
     * into false, so callers never actually receive null.
     */
    suspend fun updateMppToken(customerModel: CustomerModel?, newToken: String): Boolean? =
            customerModel?.let {
                transitAuthorizationManager.fetchAuthorizationToken(
                        mediaHandler.mediaIdentifier.id,
                        UserAuthAuthorizationHeaderValue(it.login, newToken),
                        buildOptionalHeaders()
                )
            } ?: false
}
