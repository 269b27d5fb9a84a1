/*
 * Binds a target and a code. On click, codes 0 to 4 cast the target to the matching type and hand
 * it with the view to a static handler, and all other codes toggle a custom bottom sheet.
 */
package app.click2;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment;

import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.parking.VarioflexFragment;
import group.flowbird.mpp.views.CustomBottomSheet;

import kotlin.jvm.functions.Function1;

// Dispatches the click to the handler selected by the index.
public final class VarioflexClickListener implements View.OnClickListener {
    /**
     * Typed as Object because the codes map to unrelated types, including a Kotlin function.
     */
    public final Object privateObject;
    public final int privateInt;

    public VarioflexClickListener(Object fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateObject = fragment;
    }

    @Override
    public final void onClick(View videoview) {

        switch (privateInt) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.y((FavoriteModalBottomSheetDialogFragment) privateObject, videoview);
                break;
            case 1:
                DateTimeDialogFragment.h((DateTimeDialogFragment) privateObject, videoview);
                break;
            case 2:
                BaseEmailLoginFragment.onCreateAccountClick((BaseEmailLoginFragment) privateObject, videoview);
                break;
            case 3:
                // For code 3 the target is a one-argument function, passed after the view to the
                // e-purse forwarder rather than invoked here.
                EPurseFragment.forwardInvokeClick(videoview, (Function1) privateObject);
                break;
            case 4:
                VarioflexFragment.forwardTipClick((VarioflexFragment) privateObject, videoview);
                break;
            // Negative codes and anything above 4 end here, so the target must then be a
            // CustomBottomSheet.
            default:
                CustomBottomSheet.onToggleClick((CustomBottomSheet) privateObject, videoview);
                break;
        }
    }

}
