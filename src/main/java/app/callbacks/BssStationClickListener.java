package app.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class BssStationClickListener implements View.OnClickListener {
    public final int index;
    public final Function0 callback;

    /**
     * Whichever handler the index picks, the click runs the Function0; the view is not used.
     */
    public BssStationClickListener(Function0 callback, final int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {

        switch (index) {
            case 0:
                callback.invoke();
                break;
            case 1:
                callback.invoke();
                break;
            // Any index outside 0 and 1 reaches the toolbar right-text handler.
            default:
                callback.invoke();
                break;
        }
    }

}
