/*
 * Routes each click to a static handler chosen by a fixed code from 0 to 7, casting the stored
 * object to the type that handler expects. The handlers cover map, payment, reminder,
 * direct-debit, e-purse, ticket search and pass cart screens. The constructor stores the pair
 * without checking it, so a wrong type shows up as ClassCastException on click.
 */
package app.click2;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment;

import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.PaymentSummaryFragment;
import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.OperationTypeDialog;
import group.flowbird.mpp.fragments.thank_you.ThankYouDirectDebitValidationFragment;
import group.flowbird.mpp.ticketSearch.PickValueInputField;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

// Dispatches the click to the handler selected by the index.
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * The same object is passed on every click; the type it must have depends on privateInt.
     */
    public final Object privateObject;
    public final int privateInt;

    public FragmentClickListener(Object fragment, final int privateInt) {
        this.privateInt = privateInt;
        this.privateObject = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (privateInt) {
            case 0:
                FavoriteFragment.b((FavoriteFragment) privateObject, view);
                break;
            case 1:
                ParkingMapFragment.openStartTimePicker((ParkingMapFragment) privateObject, view);
                break;
            case 2:
                PaymentSummaryFragment.forwardLegalInfoClick((PaymentSummaryFragment) privateObject, view);
                break;
            case 3:
                BaseReminderFragment.invokeOnLongTermFieldClicked((BaseReminderFragment) privateObject, view);
                break;
            case 4:
                AddDirectDebitFragment.onConfirmClick((AddDirectDebitFragment) privateObject, view);
                break;
             case 5:
                OperationTypeDialog.onConfirmClicked((OperationTypeDialog) privateObject, view);
                break;
            case 6:
                ThankYouDirectDebitValidationFragment.onAddCardClicked((ThankYouDirectDebitValidationFragment) privateObject, view);
                break;
            case 7:
                // Code 7 targets a view class rather than a fragment, so the object here must be a
                // PickValueInputField.
                PickValueInputField.handleClick((PickValueInputField) privateObject, view);
                break;
            // Codes 8 and above, and all negative codes, fall through to the basket handler.
            default:
                TransitTicketBuyPassCartFragment.forwardBasketClick((TransitTicketBuyPassCartFragment) privateObject, view);
                break;
        }
    }

}
