/*
 * Passes each observed value to one of six static handlers chosen by a constructor index, together
 * with a stored target. Targets vary widely, from fragments and a dialog to a view model. For this
 * reason target is typed Object and is cast in each branch along with the value.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.CityTransitFragment;
import group.flowbird.transit.fragment.dialog.QrCodeDialog;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel;

import java.time.OffsetDateTime;

import java.util.List;

public final class SwitchingChangeObserver implements Observer {
    /**
     * 0 to 4 select named branches; other values route to
     * TransfolioServiceInfoViewModel.postError.
     */
    public final int caseIndex;
    public final Object target;

    public SwitchingChangeObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseIndex) {
            case 0 -> ParkingMapFragment.onEndTimePicked((ParkingMapFragment) target, (OffsetDateTime) value);
            case 1 -> DirectDebitValidationFragment.dispatchProvider((DirectDebitValidationFragment) target, (PaymentServiceProvider) value);
            case 2 -> CityTransitFragment.onCitiesChanged((CityTransitFragment) target, (List) value);
            // The value must be a boxed Float; a Double emission would fail this cast.
            case 3 -> QrCodeDialog.onBrightnessChanged((QrCodeDialog) target, (Float) value);
            case 4 -> ActiveTicketTransitListFragment.onNotEmptyChanged((ActiveTicketTransitListFragment) target, (Boolean) value);
            default -> TransfolioServiceInfoViewModel.postError((TransfolioServiceInfoViewModel) target, (ErrorType) value);
        }
    }
}
