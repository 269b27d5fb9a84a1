/*
 * Holds one target and a code. onClick casts the target by code and then passes it with the view
 * to a static handler, calls it as a Kotlin function, or dismisses it as a dialog. The target's
 * runtime type must match the code, or the click throws ClassCastException.
 */
package app.click2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment;

import group.flowbird.mpp.activities.NoTitleActivity;
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment;
import group.flowbird.mpp.fragments.parking.VarioflexFragment;
import group.flowbird.transit.fragment.dialog.AccountInfoDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatches the click to the handler selected by the index.
public final class DialogClickListener implements View.OnClickListener {
    public final Object privateObject;
    public final int privateInt;

    public DialogClickListener(Object fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateObject = fragment;
    }

    @Override
    public final void onClick(View videoview) {

        switch (privateInt) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.D((FavoriteModalBottomSheetDialogFragment) privateObject, videoview);
                break;
            case 1:
                DateTimeDialogFragment.g((DateTimeDialogFragment) privateObject, videoview);
                break;
            // Code 2 ignores the view and invokes a no-argument function.
            case 2:
                ((Function0) privateObject).invoke();
                break;
            // Here the target is an AlertDialog, not a fragment, and it is handed to a static
            // handler.
            case 3:
                NoTitleActivity.onDialogButtonClick((AlertDialog) privateObject, videoview);
                break;
            case 4:
                ProductsAndServicesFragment.handleRatePlanClick((ProductsAndServicesFragment) privateObject, videoview);
                break;
            case 5:
                VarioflexFragment.forwardSubmitClick((VarioflexFragment) privateObject, videoview);
                break;
            // Code 6 gives the clicked view to a one-argument function; its return value is
            // discarded.
            case 6:
                ((Function1) privateObject).invoke(videoview);
                break;
            // Any code outside 0 to 6 dismisses the dialog directly, with no static handler.
            default:
                ((AccountInfoDialog) privateObject).dismiss();
                break;
        }
    }

}
