/*
 * Dispatches a click to one handler selected by the integer kind and hands it the target object
 * and the clicked view. The target is cast inside onClick, so the constructor accepts any object.
 * A target whose type does not match its kind fails with ClassCastException only when the view is
 * clicked. Kinds 0 through 6 each have their own case, and every other value goes to the default
 * branch.
 */
package app.clicks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.FavoriteModalBottomSheetDialogFragment;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.dialogs.RegistrationTypeDialog;
import group.flowbird.mpp.fragments.LimitedCountrySelectionFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.account_setup.GASWarningFragment;
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.x((FavoriteModalBottomSheetDialogFragment) this.target, view);
                return;
            case 1:
                // Kind 1 casts to AppCompatActivity rather than AbstractActivity, so any
                // AppCompatActivity subclass passes the cast here.
                AbstractActivity.Companion.handleClick((AppCompatActivity) this.target, view);
                return;
            case 2:
                RegistrationTypeDialog.handleClick((RegistrationTypeDialog) this.target, view);
                return;
            case 3:
                LimitedCountrySelectionFragment.ButtonOtherViewHolder.handleClick((LimitedCountrySelectionFragment) this.target, view);
                return;
            case 4:
                InvoiceAnnotationFragment.handleClick((InvoiceAnnotationFragment) this.target, view);
                return;
            case 5:
                SelectOrderVolumeFragment.handleClick((SelectOrderVolumeFragment) this.target, view);
                return;
            case 6:
                GASWarningFragment.handleOtherClick((GASWarningFragment) this.target, view);
                return;
            // Kind 7 and every unlisted value, such as 12 or -1, fall through to this branch,
            // which treats the target as an AuthorizationServiceFragment.
            default:
                AuthorizationServiceFragment.handleClick((AuthorizationServiceFragment) this.target, view);
                return;
        }
    }
}
