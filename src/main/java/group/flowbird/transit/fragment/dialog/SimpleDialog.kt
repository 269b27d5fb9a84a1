/*
 * Shows a one-button dialog with an image, a title, a message and a button, and runs the supplied
 * confirmation callback when that button is pressed. onCreateView inflates the binding, and
 * onViewCreated then fills it in, so that order must hold. Texts are string resources translated
 * through the hosting AbstractActivity, and colours come from uiParams. The single flag
 * isCanceledOnTouchOutside controls both cancelling by touching outside and cancelling in general.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.DialogSimpleBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class SimpleDialog(
    private val title: Int,
    private val message: Int,
    private val buttonText: Int,
    private val image: Int,
    private val titleColor: Int? = null,
    private val uiParams: UiParams,
    private val isCanceledOnTouchOutside: Boolean = true,
    private val confirmation: () -> Unit
) : DialogFragment() {

    private lateinit var binding: DialogSimpleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSimpleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the flag false, neither back nor an outside touch closes the dialog, so the button
        // is the only way out. Closing by back or touch never calls confirmation.
        isCancelable = isCanceledOnTouchOutside
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        val activity = activity as AbstractActivity?
        binding.imageDialog.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, image) })
        binding.titleDialog.run {
            text = activity?.getTranslatedText(title)
            // Without an explicit titleColor, the title uses success100, the same colour as the
            // button.
            applyTextColor(titleColor ?: uiParams.success100)
        }
        binding.messageDialog.run {
            text = activity?.getTranslatedText(message)
            applyTextColor(uiParams.black100)
        }
        binding.okButton.run {
            text = activity?.getTranslatedText(buttonText)
            applyColorOnButton(uiParams.success100)
            setOnClickListener {
                dismissAndConfirm()
            }
        }
    }

    /**
     * Dismisses first, allowing state loss so the click does not throw after the host's state is
     * saved. It then invokes confirmation, so the callback runs after dismissal is requested.
     */
    private fun dismissAndConfirm() {
        this@SimpleDialog.dismissAllowingStateLoss()
        this@SimpleDialog.confirmation.invoke()
    }
}
