/*
 * Starts file downloads through the system DownloadManager and opens a chooser of navigation apps
 * for a destination. downloadFile enqueues the request into the public Downloads directory,
 * registers a DownloadCompleteReceiver bound to the new download id, and shows a toast. The PDF
 * helpers derive a file name and extension from the last segments of a URL and then hand off to
 * downloadFile.
 */
package group.flowbird.mpp.utils

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import group.flowbird.mpp.pdfDownload.DownloadCompleteReceiver

@Suppress("unused")
object NavigationUtils {

    /**
     * toString returns the one-letter key, so that key is what callers get when the mode is
     * converted to text.
     */
    enum class NavigationMode(private val key: String) {
        DRIVING("d"), BICYCLING("b"), TWO_WHEELER("l"), WALKING("w");

        override fun toString(): String = key
    }

    /**
     * "report.pdf" gives "pdf"; a path without a dot comes back whole, because split then returns
     * a single element.
     */
    private fun getFileExtension(path: String): String {
        val split = path.split(".").toTypedArray()
        return if (split.isNotEmpty()) split.last() else ""
    }

    /**
     * The context must be an AbstractActivity, since the cast throws ClassCastException otherwise,
     * and the receiver is registered on that same context.
     */
    fun downloadFile(appContext: Context, url: String, fileName: String, loadingMsg:String) {
        val uri = Uri.parse(url).normalizeScheme()
        val downloadManager =
            appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(fileName)
        val downloadReference = downloadManager.enqueue(request)
        val completeReceiver =
            DownloadCompleteReceiver(downloadReference, appContext as AbstractActivity)
        appContext.registerReceiver(
            completeReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        Toast.makeText(appContext, loadingMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Joins two string resources behind an https scheme.
     */
    fun getEWalletRefundLink(context: Context) = "https://" + context.getString(R.string.accounts_agb_link_start) + context.getString(R.string.accounts_agb_link_domain_english)

    fun getRemoteFileName(path: String): String {
        val split = path.split("/").toTypedArray()
        return split.last()
    }

    /**
     * Opens a NavigationAppsDialog tagged with its class name rather than starting a map app
     * itself, and uses walking mode when none is given.
     */
    fun showGoogleMapsWithRouteTo(
        context: FragmentActivity,
        latitude: Double,
        longitude: Double,
        navigationMode: NavigationMode = NavigationMode.WALKING
    ) {
        val dialog = NavigationAppsDialog().apply {
            arguments =
                NavigationAppsDialog.getArguments(latitude, longitude, navigationMode)
        }
        dialog.show(
            context.supportFragmentManager,
            NavigationAppsDialog::class.java.name
        )
    }

    fun startDownloadPdfByUrl(context: AbstractActivity, url: String?) {
        if (url != null) {
            val fileName =
                context.getString(R.string.appname) + "_" + getRemoteFileName(url)
            downloadFile(
                context,
                url,
                fileName,
                String.format(
                    "%s %s",
                    fileName,
                    context.getTranslatedString(R.string.msg_download_pdf)
                )
            )
        }
    }

    /**
     * The comparison ignores case, so ".PDF" and ".pdf" both match, but "a.pdf?x=1" yields
     * "pdf?x=1" and does not.
     */
    fun isPdfUrl(url: String): Boolean =
        !TextUtils.isEmpty(url) &&
                getFileExtension(url).equals(
                    "PDF",
                    ignoreCase = true
                )
}
