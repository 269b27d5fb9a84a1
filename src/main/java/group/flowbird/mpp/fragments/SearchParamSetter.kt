/*
 * Styles the search screen and fills in its texts through a single setParams call. The base
 * binding is cast to SearchFragmentBinding. Styling happens only when the root view's context is a
 * NoTitleActivity, which supplies getTranslatedString; any other context leaves every view
 * untouched. Each nullable resource id that is null leaves the matching text, hint or title as it
 * already was, while colors and styles are always applied.
 */
package group.flowbird.mpp.fragments

import android.view.View
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FragmentUiParamsBehaviour

class SearchParamSetter(
    private val titleResId: Int?,
    private val hintResId: Int?,
    private val noSearchResultsResId: Int?,
    fontManager: FontManager
) : FragmentUiParamsBehaviour {
    /**
     * The binding must be a non-null SearchFragmentBinding, because the unchecked cast accepts
     * nothing else.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as SearchFragmentBinding).root.context?.let { context ->
            if (context is NoTitleActivity) {
                binding.searchField.apply {
                    hintResId?.let { hint = context.getTranslatedString(it) }
                    // The hint uses black50 and the typed text uses black100, so the placeholder
                    // looks different from real input.
                    setHintTextColor(uiParams.black50)
                    applyTextColor(color = uiParams.black100)
                }
                binding.searchIcon.apply {
                    applyTintColorOnImageView(color = uiParams.black100)
                }
                binding.searchParent.setCardBackgroundColor(uiParams.white100)
                binding.toolbar.root.apply {
                    // The navigation icon is nullable, so the tint applies only when the toolbar
                    // already has one.
                    navigationIcon?.applyTintColorOnDrawable(color = uiParams.black100)
                    // getDimension returns the resource value converted to pixels, which is the
                    // unit elevation expects.
                    elevation = resources.getDimension(R.dimen.toolbar_elevation)
                    setBackgroundColor(uiParams.white100)
                    setTitleTextColor(uiParams.black100)
                    // The title belongs to the activity, not to the toolbar
                    titleResId?.let { context.title = context.getTranslatedString(it) }
                }
                binding.recentSearchesLabel.apply {
                    text = context.getTranslatedString(R.string.recent_search)
                    applyTextColor(color = uiParams.black50)
                }
                binding.noResultForRequest.apply {
                    // The message is hidden again each time these params are applied.
                    visibility = View.GONE
                    applyTextColor(color = uiParams.black100)
                }
                binding.noResultText.apply {
                    noSearchResultsResId?.let { text = context.getTranslatedString(it) }
                    // applyTextStyle is given the whole UiParams instead of a single color.
                    applyTextStyle(uiParams)
                }
            }
        }
    }
}
