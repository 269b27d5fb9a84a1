/*
 * Lets one View.OnClickListener class serve two unrelated click handlers. The mode fixed in the
 * constructor decides whether a click goes to the route handler of OnStreetPosDetails or to the QR
 * forwarding of ValidationCodeViewInitializer. The stored target and argument are cast to the
 * types that handler needs.
 */
package group.flowbird.mpp.initializers.pos;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer;

/**
 * Click listener shared by several views; the mode selects which handler receives the click.
 */
public final class PosClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;
    public final Object argument;

    /**
     * getItem becomes mode, button becomes target and activity becomes argument. Callers must pass
     * objects that match the casts for their mode, or onClick throws ClassCastException.
     */
    public PosClickDispatcher(KeyEvent.Callback button, Object activity, int getItem) {
        mode = getItem;
        target = button;
        argument = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects an AbstractActivity and a Pos. Every other value falls through to the QR
        // branch, which expects an ImageView and a ValidationCodeViewInitializer.
        switch (mode) {
            case 0:
                OnStreetPosDetails.onRouteClickedPmr((AbstractActivity) target, (Pos) argument, view);
                return;
            default:
                ValidationCodeViewInitializer.forwardQrClick((ImageView) target,
                        (ValidationCodeViewInitializer) argument, view);
                return;
        }
    }
}
