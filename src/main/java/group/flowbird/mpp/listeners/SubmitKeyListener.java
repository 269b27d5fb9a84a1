/*
 * Submits a form from the keyboard by calling submitForm on the Done action or on an Enter key
 * press flagged as an editor action.
 */
package group.flowbird.mpp.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import group.flowbird.mpp.activities.SubmitFormInterface;

public class SubmitKeyListener implements TextView.OnEditorActionListener {
    private final SubmitFormInterface form;

    public SubmitKeyListener(SubmitFormInterface submitFormInterface) {
        this.form = submitFormInterface;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.form.submitForm();
            // Every branch returns false, so the event is never reported as handled and the
            // editor's default behaviour still runs.
            return false;
        } else if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getFlags() != KeyEvent.FLAG_EDITOR_ACTION) {
            return false;
        } else {
            this.form.submitForm();
            return false;
        }
    }
}
