/*
 * Routes a dialog button click to one of three static handlers that each need an extra
 * Serializable value beside the target. The selector set at construction picks the handler, and
 * target and extra are cast to that handler's types and forwarded with the dialog and the clicked
 * button index.
 */
package group.flowbird.mpp.activities;

import android.content.Context;
import android.content.DialogInterface;

import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;
import group.flowbird.mpp.views.Popup;

import java.io.Serializable;

public final /* synthetic */ class PopupDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;
    /**
     * Holds a String for selectors 0 and 1 and an IdentifiedVehicle for every other selector, so
     * the caller must supply the matching type.
     */
    public final /* synthetic */ Serializable extra;

    public /* synthetic */ PopupDialogClickListener(Object obj, Serializable serializable, int i) {
        this.selector = i;
        this.target = obj;
        this.extra = serializable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.selector) {
            case 0:
                AlertDialogActivity.dialPhoneNumber((Context) this.target, (String) this.extra, dialogInterface, i);
                return;
            case 1:
                ParkingMapFragment.onDialPhoneClicked((Popup) this.target, (String) this.extra, dialogInterface, i);
                return;
            default:
                AddVehicleFragment.bridgeConfirmVehicleUpdate((AddVehicleFragment) this.target, (IdentifiedVehicle) this.extra, dialogInterface, i);
                return;
        }
    }
}
