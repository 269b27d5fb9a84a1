/*
 * Inflates the container layout and, on each creation, places GASWarningFragment in it with no
 * arguments and the third argument false; setContentView runs first, so the layout is set before
 * goToFragment is called.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.account_setup.GASWarningFragment

class GASWarningActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        goToFragment(GASWarningFragment::class.java.canonicalName, null, false)
    }
}
