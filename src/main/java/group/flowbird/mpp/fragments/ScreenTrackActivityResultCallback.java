/*
 * Delivers an activity result to one of two ScreenTrackAbstractFragment subclasses, chosen by the
 * index passed with the fragment: 0 goes to BasePayForParkingFragment, any other value to
 * CreditCardFragment.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.creditCard.CreditCardFragment;

public final class ScreenTrackActivityResultCallback implements ActivityResultCallback {
    public final ScreenTrackAbstractFragment fragment;
    public final int caseIndex;

    public ScreenTrackActivityResultCallback(ScreenTrackAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (caseIndex) {
            case 0 -> BasePayForParkingFragment.dispatchCreditCardResult((BasePayForParkingFragment) fragment, (ActivityResult) value);
            default -> CreditCardFragment.dispatchActivityResult((CreditCardFragment) fragment, (ActivityResult) value);
        }
    }
}
