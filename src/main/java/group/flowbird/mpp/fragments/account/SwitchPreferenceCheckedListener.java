/*
 * Passes a switch's checked state, together with the button itself, to one of two handlers picked
 * by kind. For kind 0 the target is a SwitchListItemModel handed to
 * PreferenceListFragment.SwitchViewHolder; for every other kind it is a
 * BusinessCustomerFromRegisterFragment, so the Object field must hold whichever type the kind
 * needs.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.registration.BusinessCustomerFromRegisterFragment;
import group.flowbird.mpp.holders.SwitchListItemModel;

public final class SwitchPreferenceCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public SwitchPreferenceCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                PreferenceListFragment.SwitchViewHolder.onSwitchChanged(((SwitchListItemModel) target), compoundButton, isChecked);
                break;
            default:
                BusinessCustomerFromRegisterFragment.forwardNumberVehicleChecked(((BusinessCustomerFromRegisterFragment) target), compoundButton, isChecked);
                break;
        }
    }
}
