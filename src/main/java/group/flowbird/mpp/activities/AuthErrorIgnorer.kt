/*
 * Callback for an error code and message pair that ignores both: invoke forwards them to an empty
 * method.
 */
package group.flowbird.mpp.activities

object AuthErrorIgnorer : Function2<Int, CharSequence, kotlin.Unit> {
    fun onAuthenticationIgnored(errorCode: Int, errString: CharSequence) {}

    override fun invoke(errorCode: Int, errString: CharSequence) {
        onAuthenticationIgnored(errorCode, errString)
    }
}
