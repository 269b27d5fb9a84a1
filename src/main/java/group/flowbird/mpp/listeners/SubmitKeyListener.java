package group.flowbird.mpp.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import group.flowbird.mpp.activities.SubmitFormInterface;

public class SubmitKeyListener implements TextView.OnEditorActionListener {
    private final SubmitFormInterface form;

    public SubmitKeyListener(SubmitFormInterface submitFormInterface) {
        this.form = submitFormInterface;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Action 6 is IME_ACTION_DONE; it submits whatever the key event holds.
        if (actionId == 6) {
            this.form.submitForm();
            // Every path returns false, so the event is never marked as consumed.
            return false;
        } else if (keyEvent == null || keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 66 || keyEvent.getFlags() != 16) {
            return false;
        } else {
            this.form.submitForm();
            return false;
        }
    }
}
