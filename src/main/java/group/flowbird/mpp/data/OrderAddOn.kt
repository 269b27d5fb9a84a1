/*
 * Base class for orders that can be sent by email. Subclasses supply the body through
 * getEmailBody. sendByEmail wraps it in a mailto intent with a subject from resources. If no mail
 * app can handle it, the error shows as a dialog in the uiParams colour, or as a toast when
 * uiParams is null.
 */
package group.flowbird.mpp.data

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * This class is created in order to force the implementation of this method in all
 * inheriting classes. This assures the email feature that will be implemented
 */
abstract class OrderAddOn {

    protected fun appendEmailMsgFormatter(context : Context, resStringId: Int, text1: String? = null, text2: String? = null, text3: String? = null): String {
        // Builds "label : a b c". A null part becomes an empty string, so its spaces stay.
        return "${context.getString(resStringId)} : ${text1 ?: ""} ${text2 ?: ""} ${text3 ?: ""}"
    }

    abstract fun getEmailBody(context: Context, isOngoingTicket: Boolean? = false, uiParams: UiParams?): String

    fun sendByEmail(
            context: Context?,
            notAppErrMsg: String,
            isOngoingTicket: Boolean? = false,
            uiParams: UiParams?) {
        // A null context sends nothing and shows no error.
        context?.apply outer@{
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // An empty mailto address limits the choice to email apps and leaves the recipient
                // blank.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_ticket_subject))
                putExtra(Intent.EXTRA_TEXT, this@OrderAddOn.getEmailBody(this@outer, isOngoingTicket, uiParams))
            }
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                uiParams?.let {
                    // If the dialog throws, the error is swallowed and no toast is shown.
                    try {
                        ParkeonUtils.createErrorDialog(
                            this@outer, title = null, text = notAppErrMsg, buttonTextColor = it.primary100
                        ).show()
                    } catch (e: Exception) {
                    }
                } ?:Toast.makeText(context, notAppErrMsg, Toast.LENGTH_LONG).show()
            }
        }
    }

}
