/*
 * Configures the shared tutorial screen for app logon with no title, a benefits header and three
 * rows in the order part01, part03, part02, and the getter builds a new list on every read.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroLoginFragment : BaseTutorialFragment() {
    override val listOfBenefits : ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(R.string.mkp_op_applogon_part01),
            BenefitsData(R.string.mkp_op_applogon_part03),
            BenefitsData(R.string.mkp_op_applogon_part02),
        )

    override val titleTextResId: Int?
        get() = null
    override val tutorialBenefitsHeaderTextResId: Int?
        get() = R.string.mkp_op_applogon_part06
}
