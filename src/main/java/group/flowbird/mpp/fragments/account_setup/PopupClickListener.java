/*
 * Sends a dialog button click to one of three handlers picked by kind. Kind 0 treats the target as
 * a Kotlin no-argument function and runs it, ignoring the dialog and button index; kind 1 passes
 * both to EPurseTopUpFragment; every other kind hands them, with the target cast to Popup, to
 * TravelCardActiveFragment.
 */
package group.flowbird.mpp.fragments.account_setup;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment;
import group.flowbird.mpp.views.Popup;

import kotlin.jvm.functions.Function0;

public final class PopupClickListener implements DialogInterface.OnClickListener {
    // Selects which handler receives the dialog click.
    public final int kind;
    /**
     * Held as Object because its type depends on kind: a function, a fragment, or a Popup.
     */
    public final Object target;

    public PopupClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            ((Function0) this.target).invoke();
        } else if (i2 == 1) {
            EPurseTopUpFragment.forwardTransferConfirmed((EPurseTopUpFragment) this.target, dialogInterface, i);
        } else {
            TravelCardActiveFragment.onDismissPopupButton((Popup) this.target, dialogInterface, i);
        }
    }
}
