/*
 * Base dialog fragment that recolours the standard dialog buttons with the brand primary colour.
 * It builds a new UiParamsPresenter in onAttach, injects faTrackManager in onCreate, and tints the
 * buttons in onResume. onResume runs after onAttach, so the presenter is ready by then.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import javax.inject.Inject

abstract class DynamicUiParamsDialogFragment : DialogFragment() {

  @Inject
  lateinit var faTrackManager: FATrackManager

  lateinit var uiParamsPresenter: UiParamsPresenter
  /**
   * Looks up the positive (button1), neutral (button3) and negative (button2) buttons. Any button
   * the dialog lacks comes back null and is skipped.
   */
  private fun tintDialogButtons(dialog: Dialog) {
    (dialog.findViewById<Button?>(android.R.id.button1)?.also {
      it.applyTextColorOnButton(uiParamsPresenter.uiParams.primary100)
    })
    dialog.findViewById<Button?>(android.R.id.button3)?.also {
      it.applyTextColorOnButton(uiParamsPresenter.uiParams.primary100)
    }
    dialog.findViewById<Button?>(android.R.id.button2)?.also {
      it.applyTextColorOnButton(uiParamsPresenter.uiParams.primary100)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    uiParamsPresenter = UiParamsPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When rootComponent is null, injection is skipped and faTrackManager stays uninitialised, so
    // reading it would throw.
    ApplicationParkeon.rootComponent?.also {
      it.inject(this)
    }
  }

  override fun onResume() {
    super.onResume()
    dialog?.also {
      tintDialogButtons(it)
    }
  }
}
