package group.flowbird.mpp.utils

/**
 * Receives the outcome of a Facebook login run through UserFacebookLoginCallback.
 */
interface FacebookProfileListener {
    /**
     * The login succeeded. [data] holds "email" when Facebook returned one, and is empty otherwise.
     */
    fun onFacebookDataObtain(token: String, data: Map<String, String>)

    /** The login failed, or the profile could not be read. */
    fun onFacebookDataObtainFail()
}
