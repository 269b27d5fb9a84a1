/*
 * Handles the result of a request for GPassData. Both outcomes first hide the fragment's progress
 * dialog. A successful body's jwt is appended to the Google Pay save URL and opened with an
 * ACTION_VIEW intent; an HTTP error or a network failure shows an alert instead. The companion's
 * helpers only dismiss the dialog they are given.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log

import group.flowbird.mpp.dialogs.BookmarkEditClickListener
import group.flowbird.mpp.dialogs.PickerDialogClickListener
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.rest.UserErrorProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GPassCallback(private val fragment: AbstractParkingsFragment, private val context: Context) :
        Callback<GPassData> {
    /**
     * Called for transport failures such as no connection, not for HTTP error codes; the exception
     * is logged and its message shown.
     */
    override fun onFailure(call: Call<GPassData>, t: Throwable) {
        fragment.hideProgressDialog()
        Log.e(fragment.javaClass.name, t.message, t)
        fragment.showAlertDialog(message = t.localizedMessage,
                positiveOnClick = BookmarkEditClickListener(1))
    }

    override fun onResponse(call: Call<GPassData?>, response: Response<GPassData?>) {
        fragment.hideProgressDialog()
        if (response.isSuccessful) {
            // A successful response with a null body only hides the dialog.
            response.body()?.let { data ->
                val url = "https://pay.google.com/gp/v/save/" + data.jwt
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(i)
            }
        } else {
            // The user-facing message resource is chosen from the failed response.
            fragment.showAlertDialog(messageId = UserErrorProvider.getUserErrorMessageResID(response, null),
                    positiveOnClick = PickerDialogClickListener(1))
        }
    }

    /**
     * Both handlers simply dismiss the dialog and ignore the button index.
     */
    companion object {
        fun onDialogPositive(di: DialogInterface, i: Int) {
            dismissDialog(di, i)
        }

        fun onDialogNegative(di: DialogInterface, i: Int) {
            dismissOtherDialog(di, i)
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        private fun dismissOtherDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
