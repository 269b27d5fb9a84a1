/*
 * Works out whether the transit tab is enabled for the activity's current location and transit
 * operator, stores that flag in app preferences, and then registers push for the current customer
 * and proceeds.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager

/**
 * Persists the "transit tab enabled" application preference based on current
 * location and operator, then continues with the current customer.
 */
internal class TransitTabPreferenceSaver(private val activity: LoginActivity) {
    suspend fun saveTransitTabEnabled() {
        val editor = SharedPreferencesManager.getInstance().mAppPrefs.edit()
        val key = "transit_tab_enabled"
        // A null at any step of this chain stores false.
        val enabled = ApplicationParkeon.getRootComponent()
            ?.transitAccessibilityComponent()
            ?.create()
            ?.transitAccessibilityManager()
            ?.isTransitEnabled(
                activity.transitLocationManager.currentLocation,
                activity.getString(R.string.transitOperatorId)
            )
            ?: false
        editor.putBoolean(key, enabled)
        if (false) {
            editor.commit()
        } else {
            editor.apply()
        }
        // Throws if no current customer is set; by then the preference has already been written.
        activity.registerPushAndProceed(activity.flowbirdRepository.accountRepository.currentCustomer!!)
    }
}
