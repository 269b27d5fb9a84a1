/*
 * Plain edit-text input built from the view_password_layout resource.
 */
package group.flowbird.transit.customview.input

import group.flowbird.transit.R

class PasswordInputView : CommonEditTextInputView(R.layout.view_password_layout)
