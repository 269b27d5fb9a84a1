/*
 * Applies a retrieved font to a tab label once the font request completes. The tab text is rebuilt
 * as a SpannableString carrying a branding typeface span over its full length, which uses the
 * fragment's configured font family.
 */
package group.flowbird.mpp.fragments

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import androidx.core.provider.FontsContractCompat
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan

class BottomSheetTabTypefaceCallback(
    private val tab: TabLayout.Tab,
    private val fragment: BaseParkingMapFragment
) : FontsContractCompat.FontRequestCallback() {

    override fun onTypefaceRetrieved(typeface: Typeface?) {
        super.onTypefaceRetrieved(typeface)
        // With a null typeface the text is still replaced, only without a span.
        tab.text = SpannableString(tab.text).apply {
            typeface?.let {
                setSpan(
                    WhitebrandingTypefaceSpan(
                        fragment.uiParams.fontFamily,
                        it
                    ),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

}
