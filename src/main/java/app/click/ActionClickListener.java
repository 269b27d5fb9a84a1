package app.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Forwards the click to the handler selected by the type given at creation.
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Function0 callback;

    /**
     * The callback is passed through unchanged; neither it nor the view is checked for null here.
     */
    public ActionClickListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Only type 0 goes to the view holder; every other value, not just 1, reaches the payment
        // fragment.
        switch (this.type) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
