package app.callbacks;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteAddressViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.FavoriteAddressJourneysViewHolder;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class FunctionClickListener implements View.OnClickListener {
    public final int privateInt;
    public final Function0 privateFunction0;

    /**
     * The same Function0 goes to whichever holder method the index picks; onClick never invokes it
     * directly.
     */
    public FunctionClickListener(Function0 function0, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFunction0 = function0;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteAddressViewHolder.a(view, privateFunction0);
                break;
            // Any index but 0, negatives included, takes this branch.
            default:
                FavoriteAddressJourneysViewHolder.a(view, privateFunction0);
                break;
        }
    }

}
