/*
 * Forwards each loaded order confirmation to the top-up fragment's handler together with the view
 * binding captured at construction.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.databinding.EpurseTopUpFragmentBinding;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;

public final class EPurseTopUpObserver implements Observer {

    public final EPurseTopUpFragment fragment;
    public final EpurseTopUpFragmentBinding binding;

    /**
     * The binding comes first in the argument list, the reverse of the field order.
     */
    public EPurseTopUpObserver(EpurseTopUpFragmentBinding binding, EPurseTopUpFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object json) {
        EPurseTopUpFragment.forwardConfirmationLoaded(fragment, binding, (OrderConfirmationJson) json);
    }
}
