/*
 * A check box whose checked state ignores ordinary setChecked calls and changes only through
 * setCheckedProgrammatically.
 */
package group.flowbird.mpp.views;

import android.content.Context;
import android.util.AttributeSet;

import group.flowbird.mpp.translation.model.MCheckBox;

public class ProgrammaticallyChangeCheckbox extends MCheckBox {

  public ProgrammaticallyChangeCheckbox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProgrammaticallyChangeCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setChecked(boolean checked) {
    // do nothing
  }

  /**
   * This calls the parent's setChecked directly, bypassing the no-op override, so it is the only
   * path in this class that changes the state.
   */
  public void setCheckedProgrammatically(boolean checked) {
    super.setChecked(checked);
  }
}
