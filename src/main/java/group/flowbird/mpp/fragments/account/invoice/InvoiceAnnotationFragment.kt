/*
 * Lets the user edit up to two label/value annotation pairs on the stored billing account and save
 * them. The fields are prefilled from the repository's billing account. Each edit revalidates the
 * changed field to enable or disable the confirm button, and confirming runs the full validator
 * before calling the view model. When the account already has annotations, saving is a two-step
 * replace: the old pairs are removed first, and only a successful removal result triggers adding
 * the current field values. Each successful result is written back to the repository, and leaving
 * with unsaved differences asks for confirmation through a discard popup.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.fieldsValidator.InvoiceAnnotationValidator
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceAnnotationFragmentSetter
import kotlinx.coroutines.launch

/**
 * Also receives back presses from the hosting activity through OnBackFragmentPressed, so it can
 * intercept leaving while edits are unsaved.
 */
class InvoiceAnnotationFragment(@StringRes override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment(), OnBackFragmentPressedActivity.OnBackFragmentPressed {
    override fun getHeaderStringResId() = R.string.heading_account_invoice

    /**
     * Built by the base class's viewModelFactory and scoped to this fragment, so both LiveData
     * streams observed below come from the same instance.
     */
    private val viewModel: InvoiceAnnotationViewModel by viewModels { viewModelFactory }
    
    /**
     * Set in onViewCreated; the text watchers, the confirm button and saveAnnotations all use it,
     * so none of them may run before the view is created.
     */
    private lateinit var validator: InvoiceAnnotationValidator

    /**
     * Casts the base class binding to this screen's type, which holds because initViewBinding
     * inflates exactly that layout.
     */
    private val invoiceBinding: InvoiceAnnotationFragmentBinding
        get() = super.binding as InvoiceAnnotationFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        InvoiceAnnotationFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(invoiceBinding.toolbar.root)

        // Applies the base class's uiParams to the freshly inflated views before any field is
        // filled.
        InvoiceAnnotationFragmentSetter().setParams(super.binding, super.uiParams)
        
        val binding = invoiceBinding
        
        // Initialiser le validateur
        validator = InvoiceAnnotationValidator(
            requireContext(),
            binding.annotationLabel1,
            binding.annotationValue1,
            binding.annotationLabel2,
            binding.annotationValue2,
            lifecycleScope
        )

        // Prefill runs before the watchers below are attached, so setting the text neither
        // validates nor changes the confirm button. Row one takes the first stored entry. Row two
        // takes the last entry only when there are at least two, so with one entry row two stays
        // empty, and entries between the first and last are not shown.
        flowbirdRepository.accountRepository.billingAccount?.data?.annotationList?.let { annotations ->
            binding.annotationLabel1.editText?.setText(annotations.firstOrNull()?.label)
            binding.annotationValue1.editText?.setText(annotations.firstOrNull()?.value)
            if (annotations.size > 1) {
                binding.annotationLabel2.editText?.setText(annotations.lastOrNull()?.label)
                binding.annotationValue2.editText?.setText(annotations.lastOrNull()?.value)
            }
        }

        // Ajouter des TextWatchers pour activer/désactiver le bouton
        binding.annotationLabel1.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Each watcher passes its own layout, so only the edited field is validated; the
                // full form is checked again in saveAnnotations.
                updateConfirmButtonState(binding.annotationLabel1)
            }
        })

        binding.annotationValue1.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateConfirmButtonState(binding.annotationValue1)
            }
        })

        binding.annotationLabel2.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateConfirmButtonState(binding.annotationLabel2)
            }
        })

        binding.annotationValue2.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateConfirmButtonState(binding.annotationValue2)
            }
        })

        binding.btnComfirm.setOnClickListener { onConfirmClick(it) }

        observeAnnotationLiveData()
    }

    private fun observeAnnotationLiveData() {
        // Bound to viewLifecycleOwner, so the observers end with this view and re-creating the
        // view does not register them twice.
        viewModel.addAnnotationLiveData.observe(viewLifecycleOwner, this::onAddAnnotationResult)
        viewModel.removeAnnotationLiveData.observe(viewLifecycleOwner, this::onRemoveAnnotationResult)
    }

    /**
     * Second half of the replace path started in saveAnnotations. On success the account returned
     * by the removal is stored and becomes the base for adding whatever the four fields hold when
     * the result arrives. A success without data stops the chain here, errors go to
     * onUnSuccessResponse, and any other result state is ignored.
     */
    private fun onRemoveAnnotationResult(result: HttpResult<BillingAccount>) {
        when (result) {
            is HttpResult.Success -> {
                result.data?.let { billingAccount ->
                    flowbirdRepository.accountRepository.billingAccount = billingAccount

                    val binding = invoiceBinding

                    viewModel.addAnnotations(
                        billingAccount,
                        binding.annotationLabel1.editText?.text?.toString(),
                        binding.annotationValue1.editText?.text?.toString(),
                        binding.annotationLabel2.editText?.text?.toString(),
                        binding.annotationValue2.editText?.text?.toString(),
                    )
                }
            }

            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            else -> {}
        }
    }

    /**
     * End of both save paths. The returned account replaces the stored one, so
     * hasAnnotationChanges afterwards compares against the saved values. The button stays disabled
     * until a field is edited again, and the snackbar call also closes the progress dialog.
     */
    private fun onAddAnnotationResult(result: HttpResult<BillingAccount>) {
        when(result) {
            is HttpResult.Success -> {
                result.data?.let { billingAccount ->
                    flowbirdRepository.accountRepository.billingAccount = billingAccount
                }
                invoiceBinding.btnComfirm.isEnabled = false
                showSuccessSnackBar()
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
            else -> {}
        }
    }

    // =============================================================================
    // FONCTION PRINCIPALE POUR DÉTECTER LES MODIFICATIONS
    // =============================================================================

    /**
     * Compare les données réelles d'annotations avec les champs actuels
     * @return true si des modifications détectées, false sinon
     */
    private fun hasAnnotationChanges(): Boolean {
        val binding = invoiceBinding

        val billingAccount = flowbirdRepository.accountRepository.billingAccount
        // Worked case: a stored list [(A, 1)] with fields A, 1, empty, empty gives originals A, 1,
        // "", "" and no change. Typing B into the second label makes it true. With no stored
        // account or list the result is false, so back navigation never prompts.
        return billingAccount?.data?.annotationList?.let { originalAnnotations ->
            // Vérifier si les annotations ont été modifiées
            val originalAnnotation1Label = originalAnnotations.firstOrNull()?.label ?: ""
            val originalAnnotation1Value = originalAnnotations.firstOrNull()?.value ?: ""
            // The second original pair is the last entry only when there is more than one,
            // matching how the second row was prefilled; missing values compare as empty text.
            val originalAnnotation2Label = originalAnnotations.takeIf { it.size > 1 }?.lastOrNull()?.label ?: ""
            val originalAnnotation2Value = originalAnnotations.takeIf { it.size > 1 }?.lastOrNull()?.value ?: ""

            // A field whose editText is null yields null, which never equals the empty-string
            // defaults and so counts as a change.
            val currentAnnotation1Label = binding.annotationLabel1.editText?.text?.toString()
            val currentAnnotation1Value = binding.annotationValue1.editText?.text?.toString()
            val currentAnnotation2Label = binding.annotationLabel2.editText?.text?.toString()
            val currentAnnotation2Value = binding.annotationValue2.editText?.text?.toString()

            originalAnnotation1Label != currentAnnotation1Label ||
                    originalAnnotation1Value != currentAnnotation1Value ||
                    originalAnnotation2Label != currentAnnotation2Label ||
                    originalAnnotation2Value != currentAnnotation2Value

        } == true
    }


    // =============================================================================
    // GESTION DE LA NAVIGATION AVEC POPUP AUTOMATIQUE
    // =============================================================================

    override fun onBackFragmentPressed() {
        // The keyboard is hidden before either the popup appears or navigation happens.
        hideSoftKeyboard()

        if (hasAnnotationChanges()) {
            showDiscardPopup()
        } else {
            onBackPressed()
        }
    }

    /**
     * Nothing is shown when the fragment has no context. The cancel button gets no handler here,
     * and only the discard button leaves the screen, dropping the edits.
     */
    private fun showDiscardPopup() {
        context?.let { ctx ->
            Popup(ctx, super.uiParams).apply {
                setMessage(R.string.dialog_invoice_information_title)
                setNegativeButton(R.string.action_cancel)
                setPositiveButton(R.string.action_discard) { dialogInterface, i -> onDiscardClick(dialogInterface, i) }
            }.show()
        }
    }

    private fun showSuccessSnackBar() {
        hideProgressDialog()

        IosStyleSnackBar.showSnackBar(
            activity,
            R.id.snackbarContainer,
            super.uiParams,
            getTranslatedString(R.string.dialog_invoice_annotation_success_remove_title)
        ) {
            // Leaves the screen through the same path as discarding.
            onBackPressed()
        }
    }

    /**
     * The parameters are unused but keep the shape of the Popup positive-button callback.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onDiscardClick(dialogInterface: DialogInterface, i: Int) {
        onBackPressed()
    }


    /**
     * Pops this screen when the back stack holds more than one entry. With a count of 1 or 0 the
     * whole activity finishes instead.
     */
    private fun onBackPressed() {
        activity?.let { fragmentActivity ->
            val fragmentManager = fragmentActivity.supportFragmentManager
            when {
                fragmentManager.backStackEntryCount > 1 -> {
                    fragmentManager.popBackStack()
                }

                else -> {
                    fragmentActivity.finish()
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(v: View) {
        saveAnnotations()
    }

    private fun saveAnnotations() {
        // The job covers validation and the view-model calls started inside it; its handle is
        // passed to ProgressBarJobUtils below to drive the progress bar.
        val job = lifecycleScope.launch {
            // Valider avec le validateur
           if (!validator.validate()) {
               // Invalid input ends the save without sending any request.
               return@launch
           }

            flowbirdRepository.accountRepository.billingAccount?.let { billingAccount ->
                val binding = invoiceBinding

                // This test reads annotations, while prefill and removal read annotationList. With
                // none stored the current fields are added directly; otherwise the stored pairs
                // are removed first and onRemoveAnnotationResult adds the new values.
                if (billingAccount.data?.annotations.isNullOrEmpty()) {
                    viewModel.addAnnotations(
                        billingAccount,
                        binding.annotationLabel1.editText?.text?.toString(),
                        binding.annotationValue1.editText?.text?.toString(),
                        binding.annotationLabel2.editText?.text?.toString(),
                        binding.annotationValue2.editText?.text?.toString()
                    )
                } else {
                    // The first and last stored entries are sent for removal. With a single entry
                    // both slots carry the same pair, and with a null list nothing is sent.
                    billingAccount.data?.annotationList?.let { annotations ->
                        viewModel.removeAnnotations(
                            billingAccount,
                            annotations.firstOrNull()?.label,
                            annotations.firstOrNull()?.value,
                            annotations.lastOrNull()?.label,
                            annotations.lastOrNull()?.value
                        )
                    }
                }
            }
        }

        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }


    /**
     * Met à jour l'état du bouton de confirmation selon la validation
     */
    private fun updateConfirmButtonState(textInputLayout: com.google.android.material.textfield.TextInputLayout) {

        lifecycleScope.launch {
            // The button is enabled exactly when the one field passed in validates, whatever the
            // other three fields hold.
            invoiceBinding.btnComfirm.isEnabled = validator.validate(textInputLayout)
        }
    }
}
