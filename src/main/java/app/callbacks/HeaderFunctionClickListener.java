package app.callbacks;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteAddressViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.FavoriteAddressJourneysViewHolder;

import group.flowbird.mpp.views.HeaderToolbar;

import kotlin.jvm.functions.Function0;

// Dispatches the click to the handler selected by the index.
public final class HeaderFunctionClickListener implements View.OnClickListener {
    public final int privateInt;
    public final Function0 privateFunction0;

    /**
     * The Function0 is only handed on with the view; the index picks which method receives it.
     */
    public HeaderFunctionClickListener(Function0 function0, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFunction0 = function0;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteAddressViewHolder.b(view, privateFunction0);
                break;
            case 1:
                FavoriteAddressJourneysViewHolder.b(view, privateFunction0);
                break;
            // Any index outside 0 and 1 reaches the toolbar back handler.
            default:
                HeaderToolbar.onBackClicked(view, privateFunction0);
                break;
        }
    }

}
