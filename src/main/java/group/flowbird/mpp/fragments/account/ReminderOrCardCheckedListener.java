/*
 * Forwards a CompoundButton's checked-state change to one of two handlers, chosen by kind. The
 * target is typed as Object because the two branches need different things: a BaseReminderFragment
 * for kind 0, and a CardRegistrationBinding rather than a fragment for any other kind.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.databinding.CardRegistrationBinding;
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment;

public final class ReminderOrCardCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public ReminderOrCardCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                BaseReminderFragment.invokeOnReminderExpiryChecked(((BaseReminderFragment) target), compoundButton, isChecked);
                break;
            default:
                CreditCardRegistrationFragment.onSaveCheckedChanged(((CardRegistrationBinding) target), compoundButton, isChecked);
                break;
        }
    }
}
