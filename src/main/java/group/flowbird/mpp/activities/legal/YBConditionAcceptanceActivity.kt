/*
 * Hosts the acceptance fragment in a plain container layout and passes on the launch intent's
 * extras. The fragment reports the user's choice back through onFinishClicked, which hands it
 * straight to the base class's updateServiceCondition.
 */
package group.flowbird.mpp.activities.legal

import android.os.Bundle
import android.view.LayoutInflater
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.YBConditionAcceptanceFragment

class YBConditionAcceptanceActivity : BaseConditionAcceptanceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        goToFragment(YBConditionAcceptanceFragment::class.java.canonicalName, intent.extras, true)
    }

    fun onFinishClicked(isAccepted: Boolean) = updateServiceCondition(isAccepted)
}
