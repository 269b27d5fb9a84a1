/*
 * Forwards log strings and throwables to Firebase Crashlytics, but only after init(true) has been
 * called; reporting is off by default.
 */
package group.flowbird.mpp.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsManager {

    private var enabled = false

    @JvmStatic
    fun report(reportStr: String? = null) {
        if (enabled && reportStr != null){
                try {
                    FirebaseCrashlytics.getInstance().log(reportStr)
                } catch (e: ClassNotFoundException) {
                    // A missing class switches the manager off, so later calls skip the library
                    // until init runs again.
                    enabled = false
                }
        }
    }

    @JvmStatic
    fun report(throwable: Throwable? = null) {
        if(enabled && throwable != null){
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: ClassNotFoundException) {
                enabled = false
            }
        }
    }

    @JvmStatic
    fun init(isEnabled: Boolean){
        this.enabled = isEnabled
    }

}
