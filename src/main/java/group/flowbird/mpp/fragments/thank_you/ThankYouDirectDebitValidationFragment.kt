/*
 * A thank-you screen variant for direct debit validation that reuses the base thank-you layout. It
 * hides the parking and skip controls, retitles the screen and turns the add-card button into the
 * route onward to the parking activity. It reports zero PSPs and no confirmation email label to
 * the base class.
 */
package group.flowbird.mpp.fragments.thank_you

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R

class ThankYouDirectDebitValidationFragment : BaseThankYouFragment() {

    override fun getPspCount(): Int {
        return 0
    }

    @Override
    override fun getConfirmationEmailLabel(): String? {
        return null
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = thankYouBinding
        binding.addCardButton.visibility = View.VISIBLE
        binding.tvPayYourParking.visibility = View.GONE
        binding.skipButton.visibility = View.GONE
        binding.thankYouTitle.text = getTranslatedString(R.string.thankYou_addCardTitle)
        binding.tvYouHaveAccess.text = getTranslatedString(R.string.you_will_receive_the_invoice)
        binding.addCardButton.text = getTranslatedString(R.string.app_onboarding_completeOnboarding_cta_label)
        // The click handler ignores the clicked view and only calls openParkingActivity.
        binding.addCardButton.setOnClickListener(::onAddCardClicked)
    }

    private fun onAddCardClicked(view: View) {
        openParkingActivity()
    }
}
