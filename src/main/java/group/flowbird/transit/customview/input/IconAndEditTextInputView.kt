/*
 * Icon and text field input, which the base class gives no end icon.
 */
package group.flowbird.transit.customview.input

import group.flowbird.transit.R

class IconAndEditTextInputView : CommonIconAndEditTextInputView(R.layout.view_icon_and_text_field)
