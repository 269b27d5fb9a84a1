/*
 * Plain edit-text input built from the view_edittext_layout resource.
 */
package group.flowbird.transit.customview.input

import group.flowbird.transit.R

class EditTextInputView : CommonEditTextInputView(R.layout.view_edittext_layout)
