package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Applies the white-branding UI params (colours, fonts) to the views of one fragment's binding.
 */
interface FragmentUiParamsBehaviour {
    fun setParams(binding: ViewBinding?, uiParams: UiParams)
}
