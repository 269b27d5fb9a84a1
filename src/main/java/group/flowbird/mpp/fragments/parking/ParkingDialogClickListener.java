/*
 * Turns a dialog button click into a call on either the parking popup's cancel handler or the QR
 * scanner's start routine. The dialog and the button index are passed through unchanged.
 */
package group.flowbird.mpp.fragments.parking;

import android.content.DialogInterface;

import group.flowbird.mpp.views.Popup;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;

// Forwards the dialog click to the handler chosen by selector.
public final class ParkingDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;

    public ParkingDialogClickListener(Object t, int s) {
        selector = s;
        target = t;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        // With selector 0 the target must be a Popup. Any other selector needs a
        // TransitQrScannerFragment.
        switch (selector) {
            case 0:
                BaseParkingCurrentsFragment.onCancelClick((Popup) target, d, w);
                return;
            default:
                TransitQrScannerFragment.startScanning((TransitQrScannerFragment) target, d, w);
                return;
        }
    }
}
