package app.callbacks;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteBssStationViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.FavoriteJourneyJourneysViewHolder;

import group.flowbird.mpp.views.HeaderToolbar;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class BssStationClickListener implements View.OnClickListener {
    public final int privateInt;
    public final Function0 privateFunction0;

    /**
     * The Function0 is only handed on with the view; the index picks which method receives it.
     */
    public BssStationClickListener(Function0 function0, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFunction0 = function0;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteBssStationViewHolder.a(view, privateFunction0);
                break;
            case 1:
                FavoriteJourneyJourneysViewHolder.b(view, privateFunction0);
                break;
            // Any index outside 0 and 1 reaches the toolbar right-text handler.
            default:
                HeaderToolbar.onRightTextClicked(view, privateFunction0);
                break;
        }
    }

}
