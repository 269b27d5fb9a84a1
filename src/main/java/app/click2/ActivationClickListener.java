/*
 * Binds one target object to a fixed code. On click, the code decides how the object is cast and
 * which handler it goes to: the object and the view go to a static handler, or the object is
 * called as a Kotlin function.
 */
package app.click2;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment;

import group.flowbird.mpp.activities.OverlayTutorialActivity;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.transit.fragment.dialog.BottomSheetActivationDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatches the click to the handler selected by the index.
public final class ActivationClickListener implements View.OnClickListener {
    /**
     * Its expected type depends on privateInt; a mismatch surfaces as ClassCastException only when
     * the view is clicked.
     */
    public final Object privateObject;
    public final int privateInt;

    public ActivationClickListener(Object fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateObject = fragment;
    }

    @Override
    public final void onClick(View videoview) {

        switch (privateInt) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.A((FavoriteModalBottomSheetDialogFragment) privateObject, videoview);
                break;
            case 1:
                DateTimeDialogFragment.a((DateTimeDialogFragment) privateObject, videoview);
                break;
            // Code 2 ignores the view and invokes a no-argument function.
            case 2:
                ((Function0) privateObject).invoke();
                break;
            case 3:
            OverlayTutorialActivity.onValidateTokenLinkClick((OverlayTutorialActivity) privateObject, videoview);
            break;
            case 4:
                BaseConfirmationFragment.onBackClick((BaseConfirmationFragment) privateObject, videoview);
                break;
            // Code 5 passes the clicked view to a one-argument function and discards its result.
            case 5:
                ((Function1) privateObject).invoke(videoview);
                break;
            // Codes above 5 and all negative codes end here, so the object must then be a
            // BottomSheetActivationDialog.
            default:
                BottomSheetActivationDialog.handleCloseButtonClick((BottomSheetActivationDialog) privateObject, videoview);
                break;
        }
    }

}
