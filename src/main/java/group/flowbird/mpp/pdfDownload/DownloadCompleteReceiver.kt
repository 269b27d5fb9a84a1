/*
 * Waits for the download-complete broadcast of one download id, looks up the saved file's Uri,
 * passes a non-null Uri to the callback and then unregisters itself.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class DownloadCompleteReceiver(
    private val downloadId: Long,
    val activity: AppCompatActivity,
    private val onDownloadedAction: ((Uri) -> Unit)? = null,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra reads as 0, and broadcasts for other ids leave the receiver registered.
        if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L) == downloadId) {
            val downloadManager = activity.getSystemService(AppCompatActivity.DOWNLOAD_SERVICE) as DownloadManager
            val uri = downloadManager.getUriForDownloadedFile(downloadId)

            uri?.run { onDownloadedAction?.invoke(this) }

            context?.applicationContext?.unregisterReceiver(this)
        }
    }
}
