/*
 * Dialog that writes its title into a dotProgressTitle view rather than the window title; both
 * setTitle overloads end in the CharSequence one, which uses the translated please-wait text when
 * given null.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.R as StringR
import group.flowbird.mpp.translation.model.DynamicViewUtils

class DotProgressDialog(context: Context) : Dialog(context) {

  private var titleView: TextView? = null

  // Looks up the title view once and caches it
  private fun getTitleView(): TextView? {
    // A failed lookup is not cached, so a call made before the content view exists is tried again
    // on the next call.
    if (titleView == null) {
      titleView = findViewById(R.id.dotProgressTitle)
    }

    return titleView
  }

  override fun setTitle(@StringRes titleId: Int) {
    val suppliedTitle = DynamicViewUtils.getTranslatedText(context, titleId, null)
    setTitle(suppliedTitle)
  }

  override fun setTitle(title: CharSequence?) {
    val suppliedTitle = title ?: DynamicViewUtils.getTranslatedText(context, StringR.string.common_message_pleaseWait, null)
    getTitleView()?.run { text = suppliedTitle }
  }

  companion object
}
