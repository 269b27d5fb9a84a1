/*
 * Shrinks an image until its JPEG encoding at quality 100 fits a byte limit, 1,000,000 by default,
 * and then posts the bytes through NotificationCenter on the main thread. compressBitmap encodes
 * once and posts right away if the result is small enough. Otherwise compressBytes decodes the
 * original bytes again with a growing sample size, re-encodes them and stops at the first attempt
 * that fits. The result is delivered only through the notification, not returned.
 */
package group.flowbird.transit.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import group.flowbird.mpp.utils.NotificationCenter
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompressImage(maxImageSizeInBytes: Int? = null) {
    private var maxSizeBytes = 1000000 // Default size of <= 1MB

    init {
        maxImageSizeInBytes?.let { maxSizeBytes = it }
    }

    private suspend fun compressToLimit(bytes: ByteArray, sampleSize: Int): Boolean {
        var bitmap: Bitmap?
        val options = BitmapFactory.Options()
        var stream: ByteArrayOutputStream
        // BitmapFactory treats a sample size of 1 or less as full size, so the first attempt
        // decodes at full resolution.
        options.inSampleSize = sampleSize
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        stream = ByteArrayOutputStream()
        bitmap?.let {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
        if (stream.toByteArray().size > maxSizeBytes) {
            // Try again and reduce the size
            bitmap?.let {
                // Frees the rejected bitmap's pixels before the caller retries with a larger
                // sample size.
                bitmap.recycle()
            }
            return false
        } else {
            notifyCompressed(stream)
        }
        return true
    }

    // 215: notification id for the finished photo compression
    private suspend fun notifyCompressed(stream: ByteArrayOutputStream) =
        withContext(Dispatchers.Main) {
            NotificationCenter.notify(NotificationCenter.ON_TRANSIT_IMAGE_IS_COMPRESS, stream.toByteArray())
        }

    suspend fun compressBitmap(bitmap: Bitmap) =
        withContext(Dispatchers.Default)
        {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val d = stream.toByteArray()
            if (d.size > maxSizeBytes) {
                compressBytes(d)
            } else {
                notifyCompressed(stream)
            }
        }

    suspend fun compressBytes(d: ByteArray) =
        withContext(Dispatchers.Default)
        {
            var quality = 0 // Sample size passed to the decoder; grows until the result fits
            while (!compressToLimit(d, quality)) {
                // The sample size goes 0, 2, 4, 6 and so on; the decoder rounds it down to a power
                // of two, so 6 decodes like 4.
                quality += 2
            }
        }

}
