/*
 * Routes back presses through the stack of AbstractFragment instances. With more than one such
 * fragment, the topmost handles back itself if it implements OnBackFragmentPressed; otherwise the
 * back stack is popped. With one or none, the activity finishes. The dispatcher callback and the
 * deprecated onBackPressed both lead to the same method.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import androidx.activity.addCallback
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity

abstract class OnBackFragmentPressedActivity : DynamicUIActivity() {
    interface OnBackFragmentPressed {
        fun onBackFragmentPressed()
    }

    fun onBackFragmentPressed() {
        val currentFragmentsInStack = currentFragmentsInStack

        // Only AbstractFragment instances are counted, so other fragments in the manager never
        // keep the activity open.
        if (currentFragmentsInStack.size > 1)
            currentFragmentsInStack.last().let {
                if (it is OnBackFragmentPressed)
                    it.onBackFragmentPressed()
                else
                    supportFragmentManager.popBackStackImmediate()
            }
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback {
            onBackFragmentPressed()
        }
    }

    /**
     * Recomputed from the fragment manager on every read, so it reflects the current state.
     */
    val currentFragmentsInStack: List<AbstractFragment>
        get() = supportFragmentManager.fragments.mapNotNull { it as? AbstractFragment }

    /**
     * Uses the same one-fragment threshold but never asks the fragment to handle back.
     */
    fun popBackStack() {
        if (currentFragmentsInStack.size > 1)
            supportFragmentManager.popBackStackImmediate()
        else
            finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackFragmentPressed()
    }
}
