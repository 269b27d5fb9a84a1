/*
 * Routes clicks for one of five fragment types. The constructor fixes a Fragment and a code, and
 * onClick downcasts the fragment to the type that code implies before passing it, with the view,
 * to that type's static handler.
 */
package app.click2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.transit.fragment.details.TransfolioActiveDetailsTicketFragment;

// Dispatches the click to the handler selected by the index.
public final class BookmarkFragmentClickListener implements View.OnClickListener {
    public final int privateInt;
    /**
     * Held as the common Fragment type; the cast in onClick must agree with the code, or the click
     * throws ClassCastException.
     */
    public final Fragment privateFragment;

    public BookmarkFragmentClickListener(Fragment fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateFragment = fragment;
    }

    @Override
    public final void onClick(View videoview) {

        switch (privateInt) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.x((FavoriteModalBottomSheetDialogFragment) privateFragment, videoview);
                break;
            case 1:
                JourneysFragment.B((JourneysFragment) privateFragment, videoview);
                break;
            case 2:
                BaseEmailLoginFragment.onLoginClick((BaseEmailLoginFragment) privateFragment, videoview);
                break;
            case 3:
                BookmarkListFragment.onAddBookmarkClick((BookmarkListFragment) privateFragment, videoview);
                break;
            // Any code other than 0 through 3 reaches this branch, so an unexpected code goes to
            // the ticket-details handler rather than being ignored.
            default:
                TransfolioActiveDetailsTicketFragment.onPersonalInfoClicked((TransfolioActiveDetailsTicketFragment) privateFragment, videoview);
                break;
        }
    }

}
