package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import styling.BooleanBuilderAppender
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class BookmarkListFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as BookmarkListFragmentBinding).also {
            // Only the placeholder's new session button is styled. A binding of another type
            // throws at the cast.
            BooleanBuilderAppender.setButtonParams(binding.bookmarksPlaceholder.newSession, "", uiParams, binding.bookmarksPlaceholder.newSession, binding.bookmarksPlaceholder.newSession)
        }
    }
}
