/*
 * Gives the new-session button in the empty bookmarks placeholder the primary button style. The
 * binding is cast to BookmarkListFragmentBinding without a check, so any other type throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class BookmarkListFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as BookmarkListFragmentBinding).also {
            binding.bookmarksPlaceholder.newSession.applyPrimaryButtonStyles(uiParams)
        }
    }
}
