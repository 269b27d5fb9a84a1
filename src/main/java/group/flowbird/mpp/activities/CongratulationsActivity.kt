/*
 * Shows CongratulationFragment in a plain container. An int from the intent says which screen led
 * here and is handed to the fragment under the same key. Message-sent branding is applied once
 * creation has finished.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.CongratulationFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MessageSentActivitySetter

class CongratulationsActivity : AbstractActivity() {

    companion object {
        /**
         * Key used both for the incoming intent extra and for the fragment's arguments.
         */
        const val FRAGMENT_PREVIOUS_BUNDLE_ID: String = "fragment_registration_id_bundle"
    }

    private var fragmentId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Stays 0 when there is no intent or the extra is absent.
        if (intent != null) fragmentId = intent.getIntExtra(FRAGMENT_PREVIOUS_BUNDLE_ID, 0)
        openCongratulationFragment(fragmentId)
    }

    private fun openCongratulationFragment(fragmentId: Int) {
        val congratulationFragmentParams = Bundle().apply {
            putInt(FRAGMENT_PREVIOUS_BUNDLE_ID, fragmentId)
        }
        goToFragment(CongratulationFragment::class.java.canonicalName, congratulationFragmentParams, true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after onCreate has set the content view and opened the fragment.
        MessageSentActivitySetter().setParams(this, uiParams)
    }
}
