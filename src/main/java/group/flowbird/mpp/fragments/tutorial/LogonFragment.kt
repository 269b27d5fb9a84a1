/*
 * Configures the tutorial screen for logon with no title, the default logo, a benefits header and
 * two rows built fresh on every read.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class LogonFragment : BaseTutorialFragment() {
    override val listOfBenefits : ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(R.string.mkp_op_mndbox_part1),
            BenefitsData(R.string.mkp_op_mndbox_part2),
        )

    override val titleTextResId: Int?
        get() = null
    override val tutorialBenefitsHeaderTextResId: Int = R.string.mkp_op_benefits_designation2
}
