package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import textstyling.TextStyler

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import buttonstyling.BooleanBuilderAppender

class InvoiceAnnotationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as InvoiceAnnotationFragmentBinding).apply {
            // Each title passes its own id name as the key, with the view in both view slots.
            TextStyler.styleText(annotationTitle1, "annotationTitle1", uiParams, annotationTitle1)
            TextStyler.styleText(annotationTitle2, "annotationTitle2", uiParams, annotationTitle2)
            // Unlike the titles, the confirm button passes an empty key and the same view in every
            // view slot.
            BooleanBuilderAppender.styleButton(btnComfirm, "", uiParams, btnComfirm, btnComfirm)
        }
    }
}
