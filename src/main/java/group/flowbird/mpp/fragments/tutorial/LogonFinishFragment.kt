/*
 * Shows a logon-finished screen with the default logo and a title; the empty benefits list hides
 * the benefits block, and a tap on the root closes the activity with RESULT_OK.
 */
package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R

class LogonFinishFragment : BaseTutorialFragment() {

    override val listOfBenefits : ArrayList<BenefitsData>
        get() = arrayListOf()
    override val tutorialBenefitsHeaderTextResId: Int?
        get() = null
    override val titleTextResId: Int = R.string.mkp_op_userlogon_part3
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
