package app.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class ParkingPlaceClickListener implements View.OnClickListener {
    public final int index;
    public final Function0 callback;

    /**
     * Whichever handler the index picks, the click runs the Function0; the view is not used.
     */
    public ParkingPlaceClickListener(Function0 callback, final int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {

        switch (index) {
            case 0:
                callback.invoke();
                break;
            // Any index but 0, negatives included, takes this branch.
            default:
                callback.invoke();
                break;
        }
    }

}
