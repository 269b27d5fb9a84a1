/*
 * Shows a profile card with the account photo, the full name and a close button, coloured from the
 * activity's UI params and labelled with its translations. The activity and the profile come in
 * through the constructor. onCreateView inflates the binding, and onViewCreated clears the window
 * background before filling the views.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import androidx.fragment.app.DialogFragment
import lordeno.response.model.ProfileInfo
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitAccountInfoDialogBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class AccountInfoDialog(
    private val activity: AbstractActivity,
    private val profile: ProfileInfo
) : DialogFragment() {

    /**
     * Set in onCreateView; populateProfile reads it through safe calls, so a missing binding skips
     * each view instead of throwing.
     */
    private var binding: TransitAccountInfoDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransitAccountInfoDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        populateProfile(profile)
    }

    private fun populateProfile(profile: ProfileInfo) {
        binding?.imageAccount?.let {
            // Glide loads the photo URL into the image view and shows the default placeholder when
            // loading fails.
            Glide.with(it.context)
                .load(profile.photoUrl)
                .error(R.drawable.placeholder_default)
                .into(it)
        }
        binding?.nameAccount?.apply {
            // The full name is the first and last name joined by a single space.
            text = "${profile.firstName} ${profile.lastName}"
            applyTextColor(activity.uiParams.black100)
        }
        binding?.bottomButtonLayout?.button?.apply {
            text = activity.getTranslatedText(R.string.IDS_MPP_FILTER_MY_CASH_SHOP_CLOSE_ACTION)
            applyColorOnButton(activity.uiParams.primary100)
            applyTextColorOnButton(activity.uiParams.white100)
            setOnClickListener {
                // Closing only dismisses the dialog; nothing is reported back to the caller.
                dismiss()
            }
        }
    }

}
