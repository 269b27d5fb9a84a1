package group.flowbird.transit.customview.input

/**
 * Its type alone turns on the password toggle in the shared icon layout.
 */
class IconAndPasswordInputView : CommonIconAndEditTextInputView(R.layout.view_icon_and_text_field)
