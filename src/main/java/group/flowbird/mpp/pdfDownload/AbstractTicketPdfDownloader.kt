/*
 * Downloads an order PDF from the web site through the system DownloadManager and then offers a
 * snackbar for sharing the saved file. downloadPDF merges the subclass's query parameters with
 * locale, time zone, country and platform values, and enqueueDownload fetches a web authorization
 * token in the activity's lifecycle scope. It then enqueues a request carrying that token and the
 * response's cookies. The returned download id goes to a DownloadCompleteReceiver, whose callback
 * shows the snackbar once the activity is resumed. The constructor context is cast to
 * AbstractActivity or AppCompatActivity in several places, so it must be an activity.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.createGmtOffsetString
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

abstract class AbstractTicketPdfDownloader(
    val context: Context,
    val uiParams: UiParams,
    customer: CustomerModel?,
    private val specificRequestQueryParams: Map<String, String>,
    private val pdfFileName: String = context.getString(R.string.general_history),
) {

    private val applicationContextLazy = lazy { context.applicationContext }

    private val downloadDirectory = Environment.DIRECTORY_DOWNLOADS

    /**
     * Built once at construction, so the time zone offset is the one in effect at that moment; a
     * zone two hours ahead gives 7200000 ms to createGmtOffsetString. The activity cast is
     * evaluated only when the customer or its favourite country code is null.
     */
    private val extraQueryParams = mutableMapOf<String, String>().apply {
        val offset = Calendar.getInstance().timeInMillis.run {
            TimeZone.getDefault().getOffset(this)
        }
        val offsetName = createGmtOffsetString(offset)
        val noTranslationValue = context.getString(R.string.general_locale_bo)
        val favouriteCountryCode = customer?.favouriteCountryCode ?: (context as AbstractActivity).uiParams.defaultFavouriteCountry
        put("lang", DynamicViewUtils.getTranslatedText(R.string.general_locale_bo, noTranslationValue).toString())
        put("tz", offsetName)
        put("favCountry", favouriteCountryCode)
        put("external", "true")
        // The platform parameter is added only when both the customer and its platform are
        // non-null.
        customer?.let {
            customer.platform?.let {
                put("platform", it)
            }
        }
    }

    private fun buildPdfUri(requestQueryParams: Map<String, String>): Uri =
        Uri.Builder().apply {
            scheme("http")
            encodedAuthority(getAppContext().getString(R.string.webSiteBaseUrl))
            appendPath("order")
            appendPath("pdf")
            requestQueryParams.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()

    /**
     * The timestamp uses a 12-hour clock and second precision, giving "<pdfFileName>
     * <year-month-day hour-minute-second>.pdf".
     */
    private fun buildFileName() =
        "$pdfFileName ${DateFormat.format("yyyy-MM-dd hh-mm-ss", Date())}.pdf"

    /**
     * Each cookie becomes its own Cookie header, and the notification stays visible after the
     * download completes.
     */
    private fun createDownloadRequest(uri: Uri, token: String, fileName: String, cookies: List<String>) =
        DownloadManager.Request(uri).apply {
            setDestinationInExternalPublicDir(downloadDirectory, fileName)
            addRequestHeader(WEB_AUTH_HEADER, token)
            cookies.forEach { cookie ->
                addRequestHeader(COOKIE_HEADER, cookie)
            }
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setTitle(fileName)
        }

    private fun enqueueDownload(requestQueryParams: Map<String, String>) {

        val downloadManager =
            getAppContext().getSystemService(AppCompatActivity.DOWNLOAD_SERVICE) as DownloadManager
        val uri = buildPdfUri(requestQueryParams)

        val fileName = buildFileName()

        // Throws ClassCastException if the context is not an AbstractActivity.
        val activity = context as AbstractActivity
        with(ProgressBarJobUtils) {
            activity.lifecycleScope.launch {
                // On success with a null data or token, nothing is enqueued and no receiver is
                // registered. Errors are passed to the activity's onUnSuccessResponse.
                when (val result = BaseRepository.safeApiCall { Rest.getWebAuthorization(activity) }) {
                    is HttpResult.Success -> result.data?.token?.let { token ->
                        // The session cookies of the authorization response go along with the download
                        val id = downloadManager.enqueue(
                            createDownloadRequest(
                                uri, token, fileName,
                                cookies = result.headers?.values("Set-Cookie") ?: emptyList()
                            )
                        )
                        // The id lets the receiver ignore completion broadcasts for other
                        // downloads.
                        registerCompletionReceiver(id)
                    }
                    is HttpResult.Error -> activity.onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * The receiver is registered on the application context and unregisters itself after its own
     * download completes.
     */
    private fun registerCompletionReceiver(downloadId: Long) {
        val activity = context as AppCompatActivity
        val receiver = DownloadCompleteReceiver(
            downloadId,
            activity = activity,
            onDownloadedAction = { uri ->
                activity.lifecycleScope.launchWhenResumed {
                    activity.findViewById<ViewGroup>(android.R.id.content)?.let {
                        if (!activity.isFinishing) {
                            showPdfSharingSnackBar(
                                it,
                                action = if (uiParams.isSendTicketByEmailEnabled) Pair(null) {
                                    context.startActivity(getIntent(Intent(Intent.ACTION_SEND), uri))
                                } else null
                            )
                        }
                    }
                }
            }
        )
        getAppContext().registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Replaces the Snackbar's default content with the inflated sharing_snackbar layout, anchored
     * to the bottomPadding_id view so it appears above it.
     */
    private fun showPdfSharingSnackBar(
        parentView: View,
        message: String? = null,
        action: Pair<String?, () -> Unit>? = null,
    ) {
        val snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_LONG)
        snackbar.setAnchorView((context as AppCompatActivity).findViewById<View>(R.id.bottomPadding_id))
        val layout = snackbar.view as ViewGroup
        layout.setPadding(0, 0, 0, 0)
        val snackBarLayout =
            LayoutInflater.from(context).inflate(R.layout.sharing_snackbar, null, false)
        val txtSnackbar = snackBarLayout.findViewById<TextView>(R.id.txtSnackbar_id)
        val txtAction = snackBarLayout.findViewById<TextView>(R.id.txtAction_id)
        txtAction.applyTextColor(uiParams.textActionColor)
        snackBarLayout.backgroundTintList = ColorStateList.valueOf(uiParams.black100)

        // A null message leaves the text defined in the layout.
        message?.let { txtSnackbar.text = message }

        if (action == null) {
            txtAction.visibility = View.GONE
        } else {
            txtAction.visibility = View.VISIBLE
            action.first?.let { txtAction.text = it }
            txtAction.setOnClickListener {
                action.second()
            }
        }
        // The default views are removed first so only the custom layout is shown.
        layout.removeAllViews()
        layout.addView(snackBarLayout)
        snackbar.show()
    }

    fun downloadPDF() {
        // Keys from extraQueryParams overwrite matching specific parameters, and brand is always
        // set last.
        val requestParams = specificRequestQueryParams.toMutableMap()
        requestParams.putAll(extraQueryParams)
        requestParams["brand"] = UiParamsInitializer.AppTargetType
            .initWithApplicationId("group.flowbird.mpp")
            .toString()
        enqueueDownload(requestParams)
    }

    /**
     * Open so subclasses can alter the share intent; it attaches the downloaded file as a stream
     * with a subject and a PDF MIME type.
     */
    open fun getIntent(sendIntent: Intent, uri: Uri?): Intent {
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.importticket_Subject))
        sendIntent.type = "application/pdf"
        return sendIntent
    }

    private fun getAppContext() = applicationContextLazy.value

    companion object {

        /**
         * The header that carries the token from getWebAuthorization on the download request.
         */
        const val WEB_AUTH_HEADER = "x-authorization-token"
        const val COOKIE_HEADER = "Cookie"
    }

}
