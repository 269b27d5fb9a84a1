/*
 * Pairs one target object with a code. On click, it casts the object to the type for that code and
 * forwards it, with the view, to that type's static click handler; codes 0 to 2 pick fixed
 * handlers.
 */
package app.click2;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.views.CustomBottomSheet;

// Dispatches the click to the handler selected by the index.
public final class BottomSheetClickListener implements View.OnClickListener {
    public final Object privateObject;
    public final int privateInt;

    public BottomSheetClickListener(Object fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateObject = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.C((FavoriteModalBottomSheetDialogFragment) privateObject, view);
                break;
            case 1:
                JourneysFragment.x((JourneysFragment) privateObject, view);
                break;
            case 2:
                BaseEmailLoginFragment.onForgotPasswordClick((BaseEmailLoginFragment) privateObject, view);
                break;
            // Every other code, negatives included, is treated as a bottom-sheet close click, so
            // the object must then be a CustomBottomSheet.
            default:
                CustomBottomSheet.onCloseClick((CustomBottomSheet) privateObject, view);
                break;
        }
    }

}
