/*
 * Sends view clicks to one of fourteen static handlers spread over activities, fragments, a custom
 * view, a delegate and a bottom sheet dialog. The selector given at construction decides the
 * handler, and the single target field is cast to that handler's parameter type before the clicked
 * view is forwarded. Selector and target are final, so each listener instance keeps one route for
 * its whole life.
 */
package group.flowbird.mpp.activities;

import android.view.View;

import group.flowbird.mpp.databinding.SearchFragmentBinding;
import group.flowbird.mpp.fragments.BaseMapFiltersFragment;
import group.flowbird.mpp.fragments.BaseSearchFragment;
import group.flowbird.mpp.fragments.InvalidsCardFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.tickets.history.BaseHistoryTicketSearchFragment;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;
import group.flowbird.transit.delegate.PurchaseViewDelegate;
import group.flowbird.transit.fragment.dialog.BottomSheetActivationDialog;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;

public final /* synthetic */ class MultiTargetViewClickListener implements View.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    /**
     * The caller must pair the selector with a target of the matching class. Nothing is checked
     * here, so a wrong pairing surfaces as ClassCastException when the view is clicked.
     */
    public /* synthetic */ MultiTargetViewClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 to 12 have explicit cases, and 13 or any other value, including negatives,
        // falls to AbstractRegistrationServiceFragment.handleRegisterClick.
        switch (this.selector) {
            case 0:
                OverlayTutorialActivity.onValidateTokenButtonClick((OverlayTutorialActivity) this.target, view);
                return;
            case 1:
                BaseMapFiltersFragment.onSaveClickListener((BaseMapFiltersFragment) this.target, view);
                return;
            case 2:
                // Unlike its neighbours, this case expects a SearchFragmentBinding as target
                // rather than the fragment itself.
                BaseSearchFragment.onClearSearchClick((SearchFragmentBinding) this.target, view);
                return;
            case 3:
                InvalidsCardFragment.onViewClick((InvalidsCardFragment) this.target, view);
                return;
            case 4:
                ParkingMapFragment.onListButtonClick((ParkingMapFragment) this.target, view);
                return;
            case 5:
                AccountCompanyFragment.dispatchBillingClick((AccountCompanyFragment) this.target, view);
                return;
            case 6:
                ProductsAndServicesFragment.handleProductOrderClick((ProductsAndServicesFragment) this.target, view);
                return;
            case 7:
                SelectOrderVolumeFragment.dispatchInfoClick((SelectOrderVolumeFragment) this.target, view);
                return;
            case 8:
                EPurseFragment.forwardFilterIconClick((EPurseFragment) this.target, view);
                return;
            case 9:
                BaseHistoryTicketSearchFragment.onSearchButtonClicked((BaseHistoryTicketSearchFragment) this.target, view);
                return;
            case 10:
                // Cases 10 to 12 take a custom view, a delegate and a dialog as target, so the
                // receiver need not be a fragment or activity.
                FiltersParkingTypeSwitch.onViewClicked((FiltersParkingTypeSwitch) this.target, view);
                return;
            case 11:
                PurchaseViewDelegate.onEmptyCardClicked((PurchaseViewDelegate) this.target, view);
                return;
            case 12:
                BottomSheetActivationDialog.handleCancelClick((BottomSheetActivationDialog) this.target, view);
                return;
            default:
                AbstractRegistrationServiceFragment.handleRegisterClick((AbstractRegistrationServiceFragment) this.target, view);
                return;
        }
    }
}
