/*
 * Configures the base tutorial screen for the P-card introduction with a logo, title, benefits
 * header and five benefit entries shown in the listed order.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class PCardIntroductionFragment : BaseTutorialFragment() {
    override var logoResId: Int? = R.drawable.ic_p_card_secondary

    override val titleTextResId: Int = R.string.introduce_pcard_title
    override val tutorialBenefitsHeaderTextResId: Int = R.string.tutorial_benefits_header_pcard
    /**
     * The getter builds a new list on every read, so callers cannot alter the entries between
     * reads.
     */
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf(
                    BenefitsData(R.string.get_pcard),
                    BenefitsData(R.string.wave_the_pcard),
                    BenefitsData(R.string.pay_for_parking),
                    BenefitsData(R.string.remove_pcard),
                    BenefitsData(R.string.pay_for_giroroute),
            )
}
