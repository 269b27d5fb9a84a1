/*
 * Configures the base tutorial screen for parking with a benefits header, no title and six benefit
 * entries in display order.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class ParkingFragment : BaseTutorialFragment() {

    override val tutorialBenefitsHeaderTextResId: Int = R.string.tutorial_benefits_header_parking
    override val titleTextResId: Int?
        get() = null
    /**
     * Only the pay-station entry is flagged isSubTitle; the getter returns a fresh list on each
     * read.
     */
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf(
                    BenefitsData(R.string.pay_without_sms),
                    BenefitsData(R.string.pay_by_sms),
                    BenefitsData(R.string.pay_by_mail_use_QR_code),
                    BenefitsData(R.string.pay_by_mail_use_pay_station, isSubTitle = true),
                    BenefitsData(R.string.pay_on_app),
                    BenefitsData(R.string.visa_payment)
            )
}
