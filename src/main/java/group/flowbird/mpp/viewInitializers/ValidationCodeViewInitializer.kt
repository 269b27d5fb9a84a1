/*
 * Drives a redeem-code row made of an edit field, a confirm button that doubles as a help button,
 * and a QR button, all looked up in the passed view. Entered or cleared codes are written to the
 * account's default parking order, and only when that order is an Order. updateConfirmButton
 * switches the confirm button between two modes. In confirm mode a tap stores the typed code and
 * switches to help mode; in help mode a tap opens a popup whose confirm clears the code and
 * returns to confirm mode.
 */
package group.flowbird.mpp.viewInitializers

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.translation.model.MEditText
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * onConfirmButtonClicked runs after a code is stored, and onQrButtonClicked runs only when camera
 * permission is already granted; either may be null and is then skipped.
 */
class ValidationCodeViewInitializer(
    private val activity: AbstractActivity,
    view: View,
    isCodesServiceActive: Boolean,
    private val onConfirmButtonClicked: (() -> Unit)? = null,
    private val onQrButtonClicked: (() -> Unit)? = null
){

    private val codeContainer = view.findViewById<ViewGroup>(R.id.codeContainer)

    private val buttonConfirm: ImageView = view.findViewById(R.id.buttonConfirm)
    private val editTextCode: MEditText = view.findViewById(R.id.editTextCode)
    private val buttonQr: ImageView = view.findViewById(R.id.buttonQr)


    init {
        // The as? cast yields null when the default order is not an Order, and every update on it
        // is then skipped.
        val currentOrder =
            activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        if(isCodesServiceActive){
            codeContainer.visibility = View.VISIBLE
            buttonConfirm.visibility = View.VISIBLE

            // Starts in the faded primary50 tint of the inactive confirm state, with no click
            // listener until updateConfirmButton runs.
            buttonConfirm.background.applyTintColorOnDrawable(activity.uiParams.primary50)
            buttonConfirm.setImageResource(R.drawable.ic_done_20dp)

            buttonQr.background.applyTintColorOnDrawable(activity.uiParams.primary100 )
            buttonQr.applyTintColorOnImageView(activity.uiParams.white100)
            buttonQr.setOnClickListener { forwardQrClick(buttonQr, this, it) }
            buttonQr.visibility = View.VISIBLE

            // Store the redeem code in the current order
            storeRedeemCode(currentOrder?.redeemCode)
        } else{
            // Only the container is hidden; the edit field setup below runs in both branches.
            codeContainer.visibility = View.GONE
        }

        editTextCode.visibility = View.VISIBLE
        editTextCode.setTextColor(activity.uiParams.black100)
        editTextCode.addTextChangedListener(object : TextWatcher {
            // Any edit puts the button back into confirm mode. It is enabled only when the field
            // holds at least two characters after the edit is applied.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton(
                    editTextCode.text.toString().length > 1,
                    true
                )
            }
        })
    }

    fun setText(code: String){
        editTextCode.setText(code)
        // setText first fires the watcher's length check, and this call then forces the enabled
        // state, so a one-character code such as "A" can still be confirmed.
        updateConfirmButton(true, true)
    }

    /**
     * activated matters only in confirm mode; with isConfirmAction false the button always becomes
     * the enabled help button.
     */
    private fun updateConfirmButton(activated: Boolean, isConfirmAction : Boolean) {
        val currentOrder = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        if(isConfirmAction){
            if (activated) {
                buttonConfirm.background.applyTintColorOnDrawable(activity.uiParams.primary100)
                buttonConfirm.setImageResource(R.drawable.ic_done_20dp)
                buttonConfirm.applyTintColorOnImageView(activity.uiParams.white100)
                buttonConfirm.isEnabled = true
                // The order is captured here, so a confirm tap writes to the order that was
                // default when the button was last enabled.
                buttonConfirm.setOnClickListener { forwardConfirmClick(this, currentOrder, it) }
            } else {
                buttonConfirm.background.applyTintColorOnDrawable(activity.uiParams.primary50)
                buttonConfirm.setImageResource(R.drawable.ic_done_20dp)
                buttonConfirm.applyTintColorOnImageView(activity.uiParams.white100)
                // The listener set earlier stays attached, but a disabled view does not deliver
                // clicks.
                buttonConfirm.isEnabled = false
            }
        }else{

            buttonConfirm.background.applyTintColorOnDrawable(activity.uiParams.white100)
            buttonConfirm.setImageResource(R.drawable.ic_help_outline_24dp)
            buttonConfirm.applyTintColorOnImageView(activity.uiParams.secondaryIcon100)
            buttonConfirm.isEnabled = true
            buttonConfirm.setOnClickListener { forwardInfoClick(this, it) }
        }
    }


    private fun onConfirmClicked(order: Order?, view: View) {
        // The text is stored as typed, with no blank check, unlike storeRedeemCode.
        val code = editTextCode.text.toString()
        order?.updateRedeemCode(code)
        activity.hideSoftKeyboard()
        // After this, a second tap offers to clear the code rather than confirming again, until
        // the field is edited.
        updateConfirmButton(true, false)
        onConfirmButtonClicked?.invoke()
    }


    private fun onQrClicked(buttonQR: ImageView, view: View) {
        // Without the permission this only requests it with request code 25 and does not invoke
        // onQrButtonClicked.
        if(ContextCompat.checkSelfPermission(buttonQR.context, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED) {
            onQrButtonClicked?.invoke()
        }else{
            activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 25)
        }

    }

    /**
     * Blank input is stored as null: "" or "  " clear the code, while "AB" is stored unchanged.
     */
    private fun storeRedeemCode(code: String?) {
        val order = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order
        when {
            code.isNullOrBlank() -> order?.updateRedeemCode(null)
            else -> order?.updateRedeemCode(code)
        }
    }
    /**
     * This function allows to show confirmation pop-up
     * @param message : message displayed on pop-up
     */
    private fun showConfirmationPopup(@StringRes message: Int) {
        // Captured when the popup opens, so confirming clears the code on that order.
        val currentOrder =
            activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order
        val popup = Popup(activity, activity.uiParams)
        popup.setMessage(message)
        popup.setNegativeButton(R.string.cancel_btn)
        popup.setPositiveButton(R.string.confirm) { dialog, which ->
            onClearConfirmed(currentOrder, dialog, which)
        }
        popup.show()
    }

    private fun onClearConfirmed(order: Order?, dialogInterface: DialogInterface, w: Int) {
        // This fires the watcher with the empty text, which disables confirm. The explicit disable
        // below runs afterwards as well.
        editTextCode.setText("")
        // This stores an empty string, whereas storeRedeemCode would store null for the same blank
        // input.
        order?.updateRedeemCode("")
        updateConfirmButton(activated = false, true)
        dialogInterface.dismiss()
    }

    private fun onInfoClicked(view: View) {
        showConfirmationPopup(R.string.external_code_vfr_description_text)
    }

    /**
     * Static entry points of the row's click listeners, the initializer passed in explicitly.
     */
    companion object {
        @JvmStatic
        fun forwardConfirmClick(initializer: ValidationCodeViewInitializer, order: Order?, view: View) =
            initializer.onConfirmClicked(order, view)

        @JvmStatic
        fun forwardQrClick(buttonQr: ImageView, initializer: ValidationCodeViewInitializer, view: View) =
            initializer.onQrClicked(buttonQr, view)

        @JvmStatic
        fun forwardInfoClick(initializer: ValidationCodeViewInitializer, view: View) =
            initializer.onInfoClicked(view)
    }
}
