/*
 * Shows three tracker checkboxes and a button that runs the activity's back navigation. Any
 * checkbox toggle enables the button. The fragment registers itself as the change listener for all
 * three checkboxes.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AppTrackerSettingFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AppTrackerSettingFragmentSetter

class AppTrackerSettingFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    private val appTrackerSettingBinding get() = binding as AppTrackerSettingFragmentBinding

    override fun getHeaderStringResId(): Int = R.string.app_tracker_header

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = AppTrackerSettingFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set only when the host is an AuthenticatedActivity, and the UI setter and
        // listeners run either way.
        val mainActivity = activity as? AuthenticatedActivity
        mainActivity?.setDefaultToolbar(appTrackerSettingBinding.toolbar.root)
        AppTrackerSettingFragmentSetter().setParams(binding, uiParams)
        appTrackerSettingBinding.button.setOnClickListener {
            this.onBackButtonClick()
        }
        appTrackerSettingBinding.checkBoxEssential.setOnCheckedChangeListener(this)
        appTrackerSettingBinding.checkBoxTrackers.setOnCheckedChangeListener(this)
        appTrackerSettingBinding.checkBoxAnalytical.setOnCheckedChangeListener(this)
    }

    private fun onBackButtonClick() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    override fun onCheckedChanged(checkbox: CompoundButton?, checked: Boolean) {
        // Enables the button on every toggle, including one that only undoes an earlier change,
        // and nothing here disables it again.
        appTrackerSettingBinding.button.isEnabled = true
    }
}
