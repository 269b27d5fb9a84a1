/*
 * Base activity that reports a screen view on each start from a resource id and optional
 * parameters supplied by subclasses, and can empty the fragment back stack.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import kotlin.Pair

abstract class ScreenTrackAbstractActivity : AbstractActivity() {

    protected abstract val trackScreenNameResId: Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()

        // A null id turns tracking off.
        trackScreenNameResId?.let {
            trackScreen(it, screenTrackedParams)
        }
    }

    protected open val screenTrackedParams: List<Pair<Int, String>>?
        get() = null

    /** Pops every fragment in the back stack. */
    protected fun popBackStackToRoot() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            try {
                supportFragmentManager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                // Ends the loop if a pop fails instead of retrying it.
                break
            }
        }
    }
}
