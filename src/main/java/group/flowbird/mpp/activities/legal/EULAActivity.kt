/*
 * Shows the inherited acceptance screen, then replaces the activity title with a string resource
 * once the base setup has run.
 */
package group.flowbird.mpp.activities.legal

import android.os.Bundle

open class EULAActivity : AcceptAbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitle()

    }
    private fun setupTitle(){
        setTitle(2131953273)
    }
}
