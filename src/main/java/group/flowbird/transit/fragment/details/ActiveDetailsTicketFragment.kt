/*
 * Shows an active ticket's details screen with a collapsible QR code, taking the QR bitmap, screen
 * brightness and errors from a QrCodeViewModel. onCreate hands the ticket, passed as the "product"
 * string argument, to the view model. onViewCreated sets the toolbar, stores the window's current
 * brightness in the model, subscribes to its LiveData and wires the toggle label. Tapping the
 * label switches between showing the QR image, requesting a bitmap sized from a dimension
 * resource, and hiding it, stopping the request. QR generation stops on pause and is requested
 * again on resume only while the image is visible.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.QrCodeViewModel

open class ActiveDetailsTicketFragment(
    override val trackScreenNameResId: Int? = null
) : CommonActiveTicketDetailsFragment() {

    /**
     * Pixel size read from resources in onAttach; while it is null, no QR code is ever requested.
     */
    private var qrMaxSize: Int? = null

    protected val model: QrCodeViewModel by viewModels()

    /**
     * Records which toggle branch ran last; reset to false in onViewCreated before initUI, so the
     * first tap always goes through enlargeQrShow.
     */
    private var qrVisible = false

    private lateinit var upArrowImg: Drawable
    private lateinit var downArrowImg: Drawable
    private lateinit var qrImg: Drawable

    /**
     * Each drawable is assigned only if its resource resolves, and only when a context exists; the
     * lateinit fields must be set before enlargeQrShow or enlargeQrHide run, or they throw
     * UninitializedPropertyAccessException.
     */
    private fun loadArrowDrawables() {
        context?.let { ctx ->
            AppCompatResources.getDrawable(ctx, R.drawable.ic_arrow_up_big)?.let { upArrowImg = it }
            AppCompatResources.getDrawable(ctx, R.drawable.ic_arrow_down_big)
                ?.let { downArrowImg = it }
            AppCompatResources.getDrawable(ctx, R.drawable.ic_24_qr_code)
                ?.let { qrImg = it }
        }
    }

    private fun regenerateQrIfVisible() {
        // Decides from the image's actual visibility rather than qrVisible, so subclasses that
        // change visibility directly are still honoured.
        if (commonDetailsViewBinding.enlargeQr.qrImage.visibility == View.VISIBLE) {
            qrMaxSize?.let { size -> model.getQrCode(size) }
        }
    }

    private fun initUI() {
        with(commonDetailsViewBinding.enlargeQr) {
            root.setVisibleView(true)

            passNo.applyTextColor(uiParams.primary100)
            passNo.text = getTranslatedString(R.string.show_q_r_m_past_cut)
            passNo.setOnClickListener { toggleQrView() }
        }
    }

    private fun toggleQrView() {
        if (qrVisible)
            enlargeQrHide()
        else
            enlargeQrShow()
        qrVisible = !qrVisible
    }

    open fun enlargeQrHide() {
        commonDetailsViewBinding.enlargeQr.passNo.apply {
            setCompoundDrawablesWithIntrinsicBounds(qrImg, null, downArrowImg, null)
            text = getTranslatedString(R.string.show_q_r_m_past_cut)
        }
        commonDetailsViewBinding.enlargeQr.qrImage.visibility = View.GONE
        model.stopQrCode()
    }

    open fun enlargeQrShow() {
        commonDetailsViewBinding.enlargeQr.passNo.apply {
            setCompoundDrawablesWithIntrinsicBounds(qrImg, null, upArrowImg, null)
            text = getTranslatedString(R.string.enlarged_q_r_m_past_cut)
        }
        commonDetailsViewBinding.enlargeQr.qrImage.visibility = View.VISIBLE
        qrMaxSize?.let { size -> model.getQrCode(size) }
    }

    /**
     * True when the QR visibility matches the given state: visible with true gives true, hidden
     * with true gives false.
     */
    protected fun isSynchronizedWithQrState(personalInfoState: Boolean): Boolean =
        (commonDetailsViewBinding.enlargeQr.qrImage.visibility == View.VISIBLE) == personalInfoState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        qrMaxSize = context.resources?.getDimensionPixelSize(R.dimen.qr_ticket)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wraps the "product" argument string, which is null when the argument is absent.
        model.product = BoughtProduct(arguments?.getString("product"))
    }

    override fun onPause() {
        super.onPause()
        // Stops QR generation while the screen is not in the foreground; onResume restarts it if
        // needed.
        model.stopQrCode()
    }

    override fun onResume() {
        super.onResume()
        // Posts the basket-count update with no payload every time the screen resumes.
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT, null)
        regenerateQrIfVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(transitBinding.toolbar.root)
        // Captured before observers are attached, so the model holds the starting brightness.
        model.currentBrightness = activity?.window?.attributes?.screenBrightness
        observeData()
        qrVisible = false
        initUI()
        loadArrowDrawables()
    }

    private fun observeData() {
        observeBrightnessData()
        observeQrLiveData()
        observeErrorLiveData()
    }

    private fun observeBrightnessData() {
        model.brightnessLiveData.observe(viewLifecycleOwner) { it?.let { setBrightness(it) } }
    }

    private fun observeErrorLiveData() {
        model.getError.observe(viewLifecycleOwner) { type: ErrorType ->
            hideProgressDialog()
            showTransitError(type)
        }
    }

    private fun observeQrLiveData() {
        model.qrData.observe(viewLifecycleOwner) { setQrImage(it) }
    }

    /**
     * The window attributes are read, changed and assigned back, since Android applies layout
     * parameter changes only when the attributes are set on the window.
     */
    private fun setBrightness(brightness: Float?) {
        brightness?.let {
            val layoutParams = activity?.window?.attributes
            layoutParams?.screenBrightness = it
            activity?.window?.attributes = layoutParams
        }
    }

    private fun setQrImage(bitmap: Bitmap) {
        commonDetailsViewBinding.enlargeQr.qrImage.setImageBitmap(bitmap)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ActiveDetailsTicketTransitBinding.inflate(
            inflater,
            container,
            false
        )

    /**
     * The cast holds only while initViewBinding inflates ActiveDetailsTicketTransitBinding; a
     * subclass that inflates another binding would make this throw ClassCastException.
     */
    protected val transitBinding: ActiveDetailsTicketTransitBinding
        get() = binding as ActiveDetailsTicketTransitBinding

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = transitBinding.commonActiveLayout
}
