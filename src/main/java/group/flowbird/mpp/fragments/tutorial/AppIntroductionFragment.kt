/*
 * Configures the shared tutorial screen for the app introduction with a title, a benefits header
 * and three step rows, keeping the default logo and showing no external button.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroductionFragment : BaseTutorialFragment() {
    override val listOfBenefits : ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(R.string.mkp_op_app_intro_part01_step1),
            BenefitsData(R.string.mkp_op_app_intro_part01_step2),
            BenefitsData(R.string.mkp_op_app_intro_part01_step3),
        )

    override val titleTextResId: Int = R.string.mkp_op_benefits_designation
    override val tutorialBenefitsHeaderTextResId: Int = R.string.mkp_op_app_intro_part01_text3
}
