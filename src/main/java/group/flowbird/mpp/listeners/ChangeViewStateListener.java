/*
 * Keeps a view's enabled state in step with a checkable button: checking enables the view and
 * unchecking disables it.
 */
package group.flowbird.mpp.listeners;

import android.view.View;
import android.widget.CompoundButton;

public class ChangeViewStateListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;

    public ChangeViewStateListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.view.setEnabled(isChecked);
    }
}
