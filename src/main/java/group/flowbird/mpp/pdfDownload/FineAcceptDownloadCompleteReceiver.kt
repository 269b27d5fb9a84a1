/*
 * Listens for the DownloadManager completion broadcast of a single download id. When it sees that
 * id, it asks the DownloadManager for the download's status and local file. A successful file is
 * turned into a FileProvider content URI and offered to a PDF viewer through a chooser. After the
 * matching broadcast the receiver unregisters itself from the application context.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import java.io.File
import java.net.URI

/**
 * Manages download receiver for Fine Accept PDF.
 */
class FineAcceptDownloadCompleteReceiver(private val downloadManager: DownloadManager, private val downloadId: Long) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent gives null and a missing extra gives 0, so neither matches a real id;
        // broadcasts for other downloads leave the receiver registered.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
        if (id == downloadId) {
            if (context != null) {
                getDownloadedFileUri(context)?.let { displayPdf(it, context) }
            }

            // Finally unregister receiver.
            context?.applicationContext?.unregisterReceiver(this)
        }
    }

    private fun getDownloadedFileUri(context: Context): Uri? {
        val downloadQuery = DownloadManager.Query()
        downloadQuery.setFilterById(downloadId)
        // Any status other than STATUS_SUCCESSFUL falls through to null, and then nothing is
        // opened.
        val cursor = downloadManager.query(downloadQuery) ?: return null
        cursor.use {
        cursor.moveToFirst()
        val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            val fileUriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            // The local URI is a file URI; it is turned into a File so FileProvider can build a
            // content URI for it.
            val downloadFile = File(URI(fileUriString))
            val uuid = context.packageName
            // The authority is the package name plus ".provider", for example "a.b" becomes
            // "a.b.provider", and must match a declared FileProvider.
            return FileProvider.getUriForFile(context, "$uuid.provider", downloadFile)
        }
        }
        return null
    }

    private fun displayPdf(uri: Uri, context: Context) {
        val displayIntent = createOpenFileIntent(uri)
        try {
            context.startActivity(displayIntent)
        } catch (ignore: ActivityNotFoundException) {
            Toast.makeText(
                context,
                DynamicViewUtils.getTranslatedText(
                    context,
                    R.string.not_pdf_reader_installed,
                    context.getString(R.string.not_pdf_reader_installed)
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun createOpenFileIntent(fileUri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "application/pdf")
        // The read grant lets the chosen viewer open the content URI; NO_HISTORY keeps the viewer
        // off the back stack.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        return Intent.createChooser(intent, "Open File")
    }
}
