/*
 * Delivers LiveData updates to nine fragment handlers through a single Observer type, with the
 * constructor's kind as the selector. On each change the held fragment and the new value are cast
 * to the types that kind's handler takes, then passed to a static method of that fragment class.
 * Kinds 0 through 7 are matched one by one, and every other number falls to
 * TransfolioServiceInfoFragment. A wrong pairing of kind and target fails with ClassCastException
 * only when the first value is delivered.
 */
package group.flowbird.mpp.fragments.account;

import lordeno.response.model.Product;
import lordeno.response.model.ProfileInfo;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment;
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.details.TransfolioActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;

public final class AccountStateObserver implements androidx.lifecycle.Observer {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public AccountStateObserver(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        // Kinds 5 and 8 both carry a Product and kinds 0 and 2 both carry an HttpResult, yet each
        // reaches a different fragment, so the kind must match the fragment that is passed in.
        switch (kind) {
            case 0:
                BaseAddressFragment.onCustomerUpdateResult(((BaseAddressFragment) target), (HttpResult) o);
                break;
            case 1:
                MarketingCommunicationFragment.onRequestErrorResult(((MarketingCommunicationFragment) target), (ParkeonApiError) o);
                break;
            case 2:
                AccountSelectProductOrderFragment.dispatchProductOrderResult(((AccountSelectProductOrderFragment) target), (HttpResult) o);
                break;
            case 3:
                BookmarkListFragment.onBookmarkChanged(((BookmarkListFragment) target), (Bookmark) o);
                break;
            case 4:
                // The value must be a Boolean; a null value passes this cast unchanged.
                PrivateSecondStepRegistrationFragment.evPlateBridge(((PrivateSecondStepRegistrationFragment) target), (Boolean) o);
                break;
            case 5:
                TransitParametersFragment.onProductChanged(((TransitParametersFragment) target), (Product) o);
                break;
            case 6:
                TransfolioActiveDetailsTicketFragment.onAccountInfoChanged(((TransfolioActiveDetailsTicketFragment) target), (ProfileInfo) o);
                break;
            case 7:
                AbstractRegistrationServiceFragment.handleErrorResult(((AbstractRegistrationServiceFragment) target), (ErrorType) o);
                break;
            // Covers kind 8 and any kind outside 0 to 7.
            default:
                TransfolioServiceInfoFragment.onProductChanged(((TransfolioServiceInfoFragment) target), (Product) o);
                break;
        }
    }
}
