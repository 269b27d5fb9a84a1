package app.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class JourneyPlaceClickListener implements View.OnClickListener {
    public final int privateInt;
    public final Function0 privateFunction0;

    /**
     * Whichever handler the index picks, the click runs the Function0; the view is not used.
     */
    public JourneyPlaceClickListener(Function0 function0, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFunction0 = function0;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                privateFunction0.invoke();
                break;
            // Any index but 0, negatives included, takes this branch.
            default:
                privateFunction0.invoke();
                break;
        }
    }

}
