package app.callbacks;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteJourneyViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.FavoritePlaceJourneysViewHolder;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class JourneyPlaceClickListener implements View.OnClickListener {
    public final int privateInt;
    public final Function0 privateFunction0;

    /**
     * The Function0 is only handed on with the view; the index picks which method receives it.
     */
    public JourneyPlaceClickListener(Function0 function0, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFunction0 = function0;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteJourneyViewHolder.b(view, privateFunction0);
                break;
            // Any index but 0, negatives included, takes this branch.
            default:
                FavoritePlaceJourneysViewHolder.a(view, privateFunction0);
                break;
        }
    }

}
