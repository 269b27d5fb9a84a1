/*
 * Routes a view click to one of two fragment handlers, chosen by the integer kind fixed at
 * construction; on each click the stored fragment is cast to the type that handler needs.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;

public final class AccountClickListener implements android.view.View.OnClickListener {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public AccountClickListener(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                BaseAddressFragment.UpdateButtonInitJob.onUpdateButtonClick(((BaseAddressFragment) target), view);
                break;
            // Any kind other than 0 lands here, so the target must then be a
            // ProductsAndServicesFragment or the cast throws ClassCastException.
            default:
                ProductsAndServicesFragment.handleParkingEligibilityClick(((ProductsAndServicesFragment) target), view);
                break;
        }
    }
}
