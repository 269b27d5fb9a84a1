/*
 * Maps a dialog click to the tutorial popup handler or the popup show-button handler, depending on
 * the selector. No target is stored, because both handlers work only from the dialog and button
 * index.
 */
package group.flowbird.mpp.fragments.payment;

import android.content.DialogInterface;

import group.flowbird.mpp.views.Popup;

// Forwards the dialog click to the handler chosen by selector.
public final class PopupClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public PopupClickListener(int s) {
        selector = s;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (selector) {
            case 0:
                BasePaymentTypeListFragment.onTutorialPopupClick(d, w);
                return;
            default:
                Popup.onShowButtonClick(d, w);
                return;
        }
    }
}
