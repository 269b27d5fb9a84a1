/*
 * Styles the bookmark edit form. The binding is cast without a check to
 * BookmarkEditFragmentBinding. The input's start icon and its text are then tinted, the floating
 * button gets the primary style and the reminder period action text is coloured.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BookmarkEditFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class BookmarkEditFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as BookmarkEditFragmentBinding).also {
            binding.bookmarkEdit.apply {
                // A single-colour ColorStateList gives the icon primaryIcon100 in every state.
                setStartIconTintList(
                    ColorStateList.valueOf(uiParams.primaryIcon100)
                )
                // editText can be null; then only the icon is tinted.
                editText?.apply {
                    setTextColor(uiParams.black100)
                }
            }

            binding.floatingBottomButton.root.applyPrimaryButtonStyles(uiParams)
            binding.reminderPeriodField.actionTextView.applyTextColor(uiParams.textActionColor)

        }
    }

}
