/*
 * Forwards a touch event to the credit card input handler or the date picker field handler by kind
 * and returns that handler's result as the consumed flag.
 */
package group.flowbird.mpp.fragments.creditCard;

import android.view.MotionEvent;
import android.view.View;

import group.flowbird.mpp.views.textInput.DatePickerInputField;

public final class CreditCardTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    /**
     * The target precedes kind here, the reverse of the field order.
     */
    public CreditCardTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return CreditCardFragment.onInputTouch((CreditCardFragment) target, view, event);
            default:
                return DatePickerInputField.handleTouch((DatePickerInputField) target, view, event);
        }
    }
}
