/*
 * Adds a profile viewer to the active ticket details screen that can only be reached while the QR
 * code is enlarged. Enlarging or shrinking the QR tells the model to reveal or hide the
 * personal-info entry, but the entry's layout changes only when the visibility LiveData fires. A
 * tap on the entry shows a progress dialog and asks the model for the profile. The profile
 * LiveData then hides the progress and opens AccountInfoDialog.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.View
import lordeno.response.model.ProfileInfo
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.dialog.AccountInfoDialog

class TransfolioActiveDetailsTicketFragment(
    override val trackScreenNameResId: Int? = null
) : ActiveDetailsTicketFragment() {


    /**
     * The base enlarge runs first, then the model is asked to reveal the personal-info entry.
     */
    override fun enlargeQrShow() {
        super.enlargeQrShow()
        model.showPersonalInfo()
    }

    override fun enlargeQrHide() {
        super.enlargeQrHide()
        model.hideActionForPersonalInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transitBinding.commonActiveLayout.showPersonalInfoLayout.showPersonalInfo.apply {
            applyTextColor(uiParams.primary100)
            text = getTranslatedString(R.string.IDS_MPP_TRANSFOLIO_SHOW_PERSONAL_INFO)
            setOnClickListener {
                requestAccountPersonalInfo(it)
            }
        }

        observeAccountLiveData()
    }

    /**
     * Track every change on the LiveData and act accordingly
     * */
    private fun observeAccountLiveData() {
        model.observeAccountVisibility().observe(viewLifecycleOwner) { result ->
            updatePersonalInfoVisibility(result)
        }

        model.observeAccountInfo().observe(viewLifecycleOwner) {
            showAccountInfoDialog(it)
        }
    }

    /**
     * Show or hide the personal info entry while it is in sync with the QR state
     * */
    private fun updatePersonalInfoVisibility(visibility: Boolean) {
        transitBinding.commonActiveLayout.showPersonalInfoLayout.root.apply {
            // A visibility value is applied only when isSynchronizedWithQrState accepts it;
            // otherwise the layout keeps whatever state it already had.
            if (isSynchronizedWithQrState(visibility)) {
                this.visibility = if (visibility) View.VISIBLE else View.GONE
            }
        }
    }

    private fun requestAccountPersonalInfo(view: View) {
        // The progress dialog stays up until the profile observer calls showAccountInfoDialog,
        // which hides it.
        displayProgressDialog()
        model.prepareAccountPersonalInfo()
    }

    /**
     * Open a new dialog with the profile information
     * @param profile The needed information
     * @see ProfileInfo
     * */
    private fun showAccountInfoDialog(profile: ProfileInfo) {
        hideProgressDialog()
        // With no attached activity the dialog is skipped, although the progress dialog has
        // already been hidden.
        activity?.supportFragmentManager?.let {
            AccountInfoDialog(
                activity as AbstractActivity,
                profile
            ).show(
                it, AccountInfoDialog::class.java.name
            )
        }
    }

}
