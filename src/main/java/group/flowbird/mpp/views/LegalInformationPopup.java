/*
 * Shows the legal information title and description with one negative button labelled by the im_ok
 * string. Both constructors set the same texts and differ only in the color handed to Popup.
 */
package group.flowbird.mpp.views;

import android.content.Context;

import group.flowbird.mpp.R;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class LegalInformationPopup extends Popup {

  public LegalInformationPopup(Context context, int color) {
    super(context, color, 0);
    setTitle(R.string.single_use_history_summary_legal_info_title);
    setMessage(R.string.single_use_history_summary_legal_info_description);
    setNegativeButton(R.string.im_ok);
  }

  public LegalInformationPopup(Context context, UiParams uiParams) {
    // The color comes from the text action color of the given UiParams, so a null uiParams throws
    // here.
    super(context, uiParams.getTextActionColor(), 0);
    setTitle(R.string.single_use_history_summary_legal_info_title);
    setMessage(R.string.single_use_history_summary_legal_info_description);
    setNegativeButton(R.string.im_ok);
  }
}
