package group.flowbird.transit.customview.input

/**
 * Differs from EditTextInputView only in the layout it inflates.
 */
class PasswordInputView : CommonEditTextInputView(R.layout.view_password_layout)
