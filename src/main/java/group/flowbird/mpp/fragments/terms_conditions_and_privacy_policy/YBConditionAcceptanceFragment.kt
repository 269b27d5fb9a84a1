/*
 * Shows a screen where the user must tick an EULA checkbox before a floating Finish button is
 * enabled, plus a data privacy checkbox when the deployment country has data privacy active. On
 * view creation it applies branding, starts an asynchronous country lookup that fills in the EULA
 * URL, builds the two clickable texts and wires the checkbox listeners. Tapping a text opens its
 * document through a result launcher, and an OK result ticks the matching checkbox, which
 * re-evaluates the button. Finish hands the button's enabled state to the hosting
 * YBConditionAcceptanceActivity.
 */
package group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.legal.DppActivity
import group.flowbird.mpp.activities.legal.YBConditionAcceptanceActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.TermsConditionsAndPrivacypolicyLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TermsConditionsAndPrivacyPolicyFragmentSetter
import kotlinx.coroutines.launch

class YBConditionAcceptanceFragment : ManagedAbstractFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreate and read in onViewCreated to look up the deployment country. It stays null
     * when the fragment has no activity.
     */
    private var countryCode: String? = null
    private var country: Country? = null
    /**
     * Stays null until the coroutine in fetchCountry completes, so a tap on the EULA text before
     * then opens nothing.
     */
    protected var eulaUrl: String? = null

    /**
     * Registered as property initializers, so registration happens when the fragment is
     * constructed, before it is created, which registerForActivityResult requires.
     */
    private val eulaResultLauncher: ActivityResultLauncher<Intent> =
        this@YBConditionAcceptanceFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // Setting isChecked here fires onCheckedChanged, so the Finish button's state is
            // recomputed without a tap on the checkbox.
            this@YBConditionAcceptanceFragment.eulaLayoutBinding.eulaCheckbox.isChecked = true
        }
    private val dppResultLauncher: ActivityResultLauncher<Intent> =
        this@YBConditionAcceptanceFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            this@YBConditionAcceptanceFragment.eulaLayoutBinding.dppCheckbox.isChecked = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which passes this code to TrademarkSingleton to decide
        // whether the privacy checkbox is shown.
        countryCode =
            if (activity != null) ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Branding is applied before the views below are populated.
        TermsConditionsAndPrivacyPolicyFragmentSetter().setParams(binding, uiParams)

        // Returns immediately and the country arrives later, so eulaUrl is not yet set when the
        // texts are wired.
        fetchCountry()
        setupEulaText()
        setupDppText()

        val eulaBinding = eulaLayoutBinding

        eulaBinding.eulaCheckbox.setOnCheckedChangeListener(this)

        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)
        // The privacy listener is attached only when the row is visible. A GONE row counts as
        // accepted in updateFinishButtonAvailability.
        if (deploymentCountry?.dataPrivacyActive == true) {
            eulaBinding.dppCheckbox.setOnCheckedChangeListener(this)
            eulaBinding.dppCheckboxLayout.visibility = View.VISIBLE
        } else {
            eulaBinding.dppCheckboxLayout.visibility = View.GONE
        }

        eulaBinding.emailSubscriptionCheckbox.visibility = View.GONE
        eulaBinding.turnOnNotificationLayout.visibility = View.GONE
        eulaBinding.userTypePreferencesContainer.visibility = View.GONE

        val button = floatingButton
        // Disabled at start because no checkbox is ticked yet.
        button.isEnabled = false
        button.applyColorOnButton(uiParams.primary100)

        button.setOnClickListener{
            onFinishButtonClicked()
        }
        button.text = getTranslatedString(R.string.Finish)
    }

    private val termsBinding: TermsConditionsAndPrivacypolicyLayoutBinding
        get() = binding as TermsConditionsAndPrivacypolicyLayoutBinding

    private val eulaLayoutBinding: EulaLayoutBinding
        get() = termsBinding.eulaLayout

    private val floatingButton: Button
        get() = termsBinding.floatingBottomButton.root

    private fun onFinishButtonClicked() {
        // A nullable cast, so a detached fragment makes the click a no-op.
        val activity = activity as YBConditionAcceptanceActivity?
        activity?.onFinishClicked(floatingButton.isEnabled)
    }

    private fun fetchCountry() {
        // Runs in lifecycleScope, so the lookup is cancelled with the fragment's lifecycle. The
        // progress bar visibility follows this job.
        val job = lifecycleScope.launch {
            country = countryRepository.getCountry()
            updateEulaUrl()
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility()
        }
    }

    private fun setupEulaText() {
        val eulaTextView = eulaLayoutBinding.eulaTextView
        // The trailing space separates the disclaimer from the clause. The clause becomes the
        // spannable and the disclaimer is inserted in front at index 0.
        val eula = getTranslatedString(R.string.eula_disclaimer) + " "
        val eulaContentText = getTranslatedString(R.string.eula_clause)
        val spannableString = ParkeonUtils.getSpannableString(eulaContentText)
        spannableString.insert(0, eula)
        eulaTextView.setText(spannableString, TextView.BufferType.SPANNABLE)
        eulaTextView.setOnClickListener { openEulaDocument() }
    }

    private fun setupDppText() {
        val dppTextView = eulaLayoutBinding.dppTextView
        val disclosure = getTranslatedString(R.string.disclosure)
        val eulaContentText = getTranslatedString(R.string.dpp_accept_nl)
        val spannableString = ParkeonUtils.getSpannableString(eulaContentText)
        spannableString.insert(0, "$disclosure ")
        dppTextView.setText(spannableString, TextView.BufferType.SPANNABLE)
        dppTextView.setOnClickListener { openDppDocument() }
    }

    private fun updateEulaUrl() {
        // The country's own terms URL is preferred. The translated resource URL is used when the
        // country or its field is null.
        this.eulaUrl = country?.termAndConditions ?: getTranslatedString(R.string.eula_url)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateFinishButtonAvailability()
    }


    private fun updateFinishButtonAvailability() {
        // For example, with the EULA ticked and the privacy row GONE, the button is enabled. With
        // the row visible and privacy unticked, it is disabled.
        floatingButton.isEnabled =
            eulaLayoutBinding.eulaCheckbox.isChecked &&
                    (eulaLayoutBinding.dppCheckboxLayout.visibility == View.GONE || eulaLayoutBinding.dppCheckbox.isChecked)
    }

    private fun openEulaDocument() {
        eulaUrl?.let {
            // The document activity class is left at its default
            ParkeonUtils.openDocumentUrl(
                requireActivity() as AbstractActivity,
                it,
                launcher = eulaResultLauncher
            )
        }
    }

    private fun openDppDocument() {
        // Does nothing when the country has not loaded yet or has no personal data policy.
        this.country?.let {
            val personalDataPolicy = it.personalDataPolicy ?: return@let
            ParkeonUtils.openDocumentUrl(
                requireActivity() as AbstractActivity,
                personalDataPolicy,
                DppActivity::class.java,
                this.dppResultLauncher
            )
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return TermsConditionsAndPrivacypolicyLayoutBinding.inflate(inflater, container, false)
    }
}
