/*
 * Icon and text field input that gets the password-toggle end icon.
 */
package group.flowbird.transit.customview.input

import group.flowbird.transit.R

class IconAndPasswordInputView : CommonIconAndEditTextInputView(R.layout.view_icon_and_text_field)
