/*
 * Turns a touch on a view into a call to BaseAddressFragment.Companion.onCountryTouch with the
 * EditText and Function1 captured at construction; the boolean it returns tells Android whether
 * the touch was consumed.
 */
package group.flowbird.mpp.fragments.account;

public final class AddressTouchListener implements android.view.View.OnTouchListener {

    public final kotlin.jvm.functions.Function1 validator;
    public final android.widget.EditText editText;

    public AddressTouchListener(android.widget.EditText editText, kotlin.jvm.functions.Function1 validator) {
        this.validator = validator;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        return BaseAddressFragment.Companion.onCountryTouch(validator, editText, view, motionEvent);
    }
}
