/*
 * Forwards LiveData results to one of three fragment handlers, picked by the kind fixed at
 * construction, after casting the held fragment and the value to that handler's types. Kinds 0 and
 * 1 carry an HttpResult to AccountCompanyFragment and DirectDebitAccountFragment.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.model.models.UpdateTokenRespModel;
import group.flowbird.mpp.rest.HttpResult;

public final class PaymentMethodResultObserver implements androidx.lifecycle.Observer {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public PaymentMethodResultObserver(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        switch (kind) {
            case 0:
                AccountCompanyFragment.dispatchCustomerResult(((AccountCompanyFragment) target), (HttpResult) o);
                break;
            case 1:
                DirectDebitAccountFragment.onPaymentMethodChanged(((DirectDebitAccountFragment) target), (HttpResult) o);
                break;
            // Kind 2 and any other unmatched kind land here; unlike the first two cases, the value
            // must be an UpdateTokenRespModel rather than an HttpResult.
            default:
                SavePaymentMethodFragment.dispatchTokenUpdate(((SavePaymentMethodFragment) target), (UpdateTokenRespModel) o);
                break;
        }
    }
}
