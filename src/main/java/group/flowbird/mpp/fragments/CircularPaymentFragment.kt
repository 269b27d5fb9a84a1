/*
 * Colors each non-null floating action button of the circular payment screen with the branding
 * colors primary20 and primary100, skipping null entries.
 */
package group.flowbird.mpp.fragments

import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

class CircularPaymentFragment : BaseCircularPaymentFragment() {
    override fun setButtonsColor(fabArray: Array<FloatingActionButton?>) {
        fabArray.forEach { fab ->
            fab?.let {
                it.applyColorOnFloatingActionButton(uiParams.primary20, uiParams.primary100)
            }
        }
    }

}
