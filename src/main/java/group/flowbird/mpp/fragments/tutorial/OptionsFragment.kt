/*
 * Shows a choice between two payment options, each opening its own tutorial activity through a
 * shared result launcher. When that activity returns RESULT_OK, the hosting activity is finished
 * too. The base class gets this screen's binding from initViewBinding and exposes it as binding,
 * which tutorialBinding casts back to the concrete type.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.activities.TutorialActivityM2
import group.flowbird.mpp.databinding.TutorialFragmentOptionsBinding

class OptionsFragment : BaseTutorialFragment() {
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TutorialFragmentOptionsBinding =
        TutorialFragmentOptionsBinding.inflate(inflater, container, false)

    /**
     * The empty list and the null resource ids below mean this screen supplies no benefits, title
     * or benefits header text to the base class.
     */
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf()

    override val titleTextResId: Int?
        get() = null

    override val tutorialBenefitsHeaderTextResId: Int?
        get() = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; every result goes to handleTutorialResult.
     */
    private val tutorialLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleTutorialResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tutorialBinding.apply {
            optionPcard.setOnClickListener(this@OptionsFragment::onPCardClicked)
            optionVisa.setOnClickListener(this@OptionsFragment::onVisaClicked)
            // Labels on the option cards are white and the sub logo is black; all three texts come
            // from getTranslatedString rather than plain resource lookups.
            val white100 = uiParams.white100
            tutorialSubLogo.setTextColor(uiParams.black100)
            visaLabel.setTextColor(white100)
            pCardLabel.setTextColor(white100)
            tutorialSubLogo.text = getTranslatedString(R.string.payment_device)
            visaLabel.text = getTranslatedString(R.string.pay_with_visa_card)
            pCardLabel.text = getTranslatedString(R.string.pay_with_physical_pcard)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPCardClicked(view: View) {
        // Both click handlers use the same launcher, so the outcome of either tutorial gets the
        // same result handling.
        tutorialLauncher.launch(Intent(activity, TutorialActivityM2::class.java))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVisaClicked(view: View) {
        tutorialLauncher.launch(Intent(activity, TutorialActivityM1::class.java))
    }

    private fun handleTutorialResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the user on this screen to pick again.
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    /**
     * The cast holds because initViewBinding returns this binding type; it would throw if that
     * override returned another type.
     */
    private val tutorialBinding: TutorialFragmentOptionsBinding get() = binding as TutorialFragmentOptionsBinding
}
