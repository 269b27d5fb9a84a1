/*
 * Shows terms and privacy-policy checkboxes with inline links, and enables the continue button
 * only while both boxes are ticked. Each link opens the country's document URL through its own
 * result launcher. A RESULT_OK return ticks the matching checkbox, which runs onCheckedChanged and
 * re-checks the button. Continue passes the terms checkbox state to the inherited
 * updateServiceCondition, and the activity itself is the checked-change listener for both boxes.
 */
package group.flowbird.mpp.activities.legal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.databinding.ConditionAcceptanceActivityBinding
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch

class ConditionAcceptanceActivity : BaseConditionAcceptanceActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ConditionAcceptanceActivityBinding
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; on success the callback ticks the terms box.
     */
    private val termsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleTermsResult(result)
    }

    /**
     * Same pattern for the privacy policy; its result only ever ticks the privacy box and never
     * unticks it.
     */
    private val privacyPolicyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handlePrivacyPolicyResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConditionAcceptanceActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        setupContinueButtonStyle()
        setupLinks()
        // Runs after the style step, so the continue listener set here replaces the close listener
        // set there, and these colours are applied last.
        setupContinueButton()
        // The listeners are already attached, so if the box was ticked this fires onCheckedChanged
        // and disables continue; if it was already unticked no callback fires.
        binding.checkboxTerms.isChecked = false
    }

    private fun setupContinueButtonStyle() {
        binding.btnContinue.apply {
            applyTextColor(uiParams.black100)
            setOnClickListener { handleCloseClick(it) }
        }
    }

    private fun setupLinks() {
        binding.checkboxTerms.setOnCheckedChangeListener(this)
        binding.checkboxPrivatePolicy.setOnCheckedChangeListener(this)

        binding.tvTerms.apply {
            with(ParkeonUtils) {
                makeSpannableStringLink(
                    getTranslatedString(2131952404),
                    getTranslatedString(2131952406),
                    uiParams.textActionColor
                ) {
                    openTerms()
                }
            }
        }

        binding.tvPp.apply {
            with(ParkeonUtils) {
                makeSpannableStringLink(
                    getTranslatedString(2131952307),
                    getTranslatedString(2131952308),
                    uiParams.textActionColor,
                ) {
                    openPrivacyPolicy()
                }
            }
        }

    }
    private fun setupContinueButton() {
        binding.btnContinue.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
            setOnClickListener { handleContinueClick(it) }
        }
    }

    private fun handleTermsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user backing out, leaves the checkbox as it
        // was.
        if (result.resultCode == RESULT_OK) {
            binding.checkboxTerms.isChecked = true
        }
    }

    private fun handlePrivacyPolicyResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            binding.checkboxPrivatePolicy.isChecked = true
        }
    }

    private fun openPrivacyPolicy() {
        lifecycleScope.launch {
            // If country or its policy URL is null the tap does nothing; the coroutine is tied to
            // the activity's lifecycle and ends with it.
            country?.personalDataPolicy?.let { policyUrl ->
                ParkeonUtils.openDocumentUrl(
                    this@ConditionAcceptanceActivity,
                    policyUrl,
                    launcher = privacyPolicyLauncher
                )
            }
        }
    }

    private fun openTerms() {
        lifecycleScope.launch {
            // As with the privacy policy, a null country or terms URL makes the link tap a no-op.
            country?.termAndConditions?.let { termsUrl ->
                ParkeonUtils.openDocumentUrl(
                    this@ConditionAcceptanceActivity,
                    termsUrl,
                    launcher = termsLauncher
                )
            }
        }
    }

    private fun handleContinueClick(view: View) {
        // Only the terms state is sent; the privacy box matters only through the button's enabled
        // state.
        updateServiceCondition(binding.checkboxTerms.isChecked)
    }

    private fun handleCloseClick(view: View) {
        finish()
    }

    override fun onCheckedChanged(checkBox: CompoundButton?, isChecked: Boolean) {
        // Ignores which box changed: with terms ticked and privacy unticked the result is false,
        // so the button stays disabled.
        binding.btnContinue.isEnabled = binding.checkboxTerms.isChecked && binding.checkboxPrivatePolicy.isChecked
    }
}
