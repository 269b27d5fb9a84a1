/*
 * Forwards a dialog button click, with the stored target, to a static handler picked by a fixed
 * index: 0 calls BasePayForParkingFragment, every other index calls DatePickerInputField.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.views.textInput.DatePickerInputField;

public final class DialogOrDatePickerClickListener implements DialogInterface.OnClickListener {
    /**
     * Declared as Object so one class can serve both target types; the cast in onClick must match
     * the index, or it throws ClassCastException when the button is pressed.
     */
    public final Object target;
    public final int caseIndex;

    public DialogOrDatePickerClickListener(Object target, int index) {
        caseIndex = index;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0 -> BasePayForParkingFragment.dispatchAddPaymentConfirmed((BasePayForParkingFragment) target, dialog, which);
            default -> DatePickerInputField.handleCancel((DatePickerInputField) target, dialog, which);
        }
    }
}
