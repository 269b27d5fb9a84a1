/*
 * Forwards a dialog click either to the social-registration error-popup handler or to the
 * third-party account prompt, using only the selector. Selector 0 picks the first, and every other
 * value picks the second.
 */
package group.flowbird.mpp.fragments.registration;

import android.content.DialogInterface;

import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;

// Forwards the dialog click to the handler chosen by selector.
public final class RegistrationDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public RegistrationDialogClickListener(int s) {
        selector = s;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (selector) {
            case 0:
                AbstractSocialRegistrationFragment.showErrorPopup(d, w);
                return;
            default:
                ThirdPartyAccountFragment.onAskForAnotherAccountClick(d, w);
                return;
        }
    }
}
