/*
 * Base for fleet payment screens that share one inflated layout and pick their look from a
 * ScreenType argument. A caller builds the arguments with createArguments, and onViewCreated reads
 * the type back, falling back to PaymentDetail. The toolbar is shown only for PaymentDetail, and
 * the header is styled and worded per type. Subclasses run super.onViewCreated first, then reach
 * the views through typedBinding and finish the flow with gotoCongratulation.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseFleetPaymentFragmentSetter

@StabilityInferred(parameters = 0)
abstract class BaseFleetPaymentFragment : HeaderAbstractFragment() {

    enum class ScreenType {
        GAS, PaymentDetail
    }

    /**
     * Holds PaymentDetail until onViewCreated reads the arguments, so a subclass that reads it
     * before calling super always sees that default.
     */
    protected var screenType: ScreenType = ScreenType.PaymentDetail
    override fun getHeaderStringResId(): Int = R.string.payment_detail_header_text

    companion object {
        const val SCREEN_TYPE = "ScreenType"

        /**
         * The enum is stored as a Serializable under SCREEN_TYPE, the same key that onViewCreated
         * reads.
         */
        fun createArguments(screenType: ScreenType): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(BaseFleetPaymentFragment.SCREEN_TYPE, screenType)
            return bundle
        }
    }

    /**
     * Starts CongratulationsActivity, marks the host activity RESULT_OK and finishes it; if the
     * fragment is detached, activity is null and nothing happens.
     */
    protected fun gotoCongratulation() {
        activity?.let {
            val intent = Intent(it, CongratulationsActivity::class.java)
            intent.putExtra("fragment_registration_id_bundle", 202)
            startActivity(intent)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    @Suppress("EI_EXPOSE_REP2")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(typedBinding.toolbar.root, true)
        BaseFleetPaymentFragmentSetter().setParams(binding, uiParams)
        // A missing bundle, a missing key or a value of another type all give PaymentDetail.
        this.screenType = this.arguments?.getSerializable(BaseFleetPaymentFragment.SCREEN_TYPE) as? ScreenType ?: ScreenType.PaymentDetail

        val typedBinding = this.typedBinding
        typedBinding.toolbar.root.apply {
            // GAS screens hide the toolbar completely.
            visibility = if (screenType == ScreenType.PaymentDetail) View.VISIBLE else View.GONE
        }

        when (screenType) {
            ScreenType.GAS -> {
                // The GAS header drops the all-caps styling, turns bold and takes its size in
                // pixels from the text_16 dimension.
                typedBinding.headerTextView.root.apply {
                    isAllCaps = false
                    setTypeface(typeface, Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_16))
                    text = getTranslatedString(R.string.carPark_payAtGas)
                }
            }

            ScreenType.PaymentDetail -> {
                typedBinding.headerTextView.root.text = getTranslatedString(R.string.payment_detail_header_text)
            }

            else -> {}
        }
    }

    /**
     * The cast works only because initViewBinding inflates this binding type; a subclass that
     * inflates another binding would throw ClassCastException here.
     */
    protected val typedBinding: BaseFleetPaymentFragmentBinding
        get() = binding as BaseFleetPaymentFragmentBinding

    @Suppress("EI_EXPOSE_REP2")
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseFleetPaymentFragmentBinding.inflate(inflater, container, false)
    }
}
