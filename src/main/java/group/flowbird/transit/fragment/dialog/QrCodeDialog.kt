/*
 * Shows a non-cancellable dialog anchored to the top of the screen, with a bought product's label,
 * pass number and a QR image from QrCodeViewModel. The binding is created in onCreateDialog and
 * reused as the fragment view. The pixel size read in onAttach drives QR generation, which starts
 * in onStart and stops in onStop. onViewCreated passes the product and the window brightness to
 * the model and observes its LiveData.
 */
package group.flowbird.transit.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ImageDialogBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.QrCodeViewModel

class QrCodeDialog(
    private val activity: AbstractActivity,
    private val product: BoughtProduct,
    private val qrRefreshInterval: Long? = null
) : DialogFragment() {

    /**
     * The model is scoped to this dialog fragment, not the activity.
     */
    private val model by viewModels<QrCodeViewModel>(ownerProducer = { this })
    private lateinit var binding: ImageDialogBinding
    /**
     * If resources are unavailable at attach time, this stays null and onStart never requests a QR
     * code.
     */
    private var qrCodeSize: Int? = null

    private fun initUIColors() {
        binding.title.apply {
            applyTextColor(activity.uiParams.black100)
            text = product.dataBlockInfo?.label
        }
        binding.passNumberText.apply {
            applyTextColor(activity.uiParams.black50)
            // Joins the translated label and the pass id with a space, e.g. "Pass" and "A12" give
            // "Pass A12". A null id prints as "null".
            text = String.format(
                "%s %s",
                activity.getTranslatedString(2131955413),
                product.dataBlock?.dataBlockContent?.id
            )
        }
        binding.buttonWithBackground.button.apply {
            text = activity.getTranslatedString(2131953419)
            applyMainThemeButtonBackground(activity.uiParams)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        qrCodeSize = context.resources?.getDimensionPixelSize(2131166071)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreateView returns this binding, so it must be inflated here; DialogFragment calls
        // onCreateDialog before onCreateView.
        binding = ImageDialogBinding.inflate(activity.layoutInflater, null, false)
        return AlertDialog.Builder(activity, 2132018507)
            .setView(binding.root)
            .setCancelable(false)
            .create().apply {
                window?.apply {
                    attributes = attributes?.apply {
                        gravity = Gravity.TOP
                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        qrCodeSize?.let { model.getQrCode(it, qrRefreshInterval) }
    }

    override fun onStop() {
        super.onStop()
        model.stopQrCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUIColors()

        binding.buttonWithBackground.button.setOnClickListener { this.dismiss() }

        // Read before the brightness observer is attached, so the model keeps the brightness the
        // window had when the dialog opened.
        val currentBrightness = dialog?.window?.attributes?.screenBrightness
        model.currentBrightness = currentBrightness

        model.brightnessLiveData.observe(viewLifecycleOwner) { brightness ->
            setScreenBrightness(brightness)
        }

        model.qrData.observe(viewLifecycleOwner) { bitmap ->
            binding.image.setImageBitmap(bitmap)
        }

        // This runs before onStart asks the model for the QR code.
        model.product = product
    }

    /**
     * Null values are ignored. The attributes are assigned back because editing the returned
     * params alone does not update the window.
     */
    private fun setScreenBrightness(brightness: Float?) {
        if (brightness != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams?.screenBrightness = brightness
            dialog?.window?.attributes = layoutParams
        }
    }

}
