/*
 * Hides the system splash screen view as soon as its exit would begin, so it disappears without an
 * exit animation.
 */
package group.flowbird.mpp.activities

import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

internal object SplashExitListener : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.view.visibility = View.GONE
    }
}
