/*
 * Regenerates a QR code bitmap for the product's data block in a loop and publishes each one to
 * qrData, while driving screen brightness through brightnessLiveData. getQrCode sets the refresh
 * interval, sets brightness to 1f, replaces the job and launches the loop on the main dispatcher.
 * stopQrCode restores any saved brightness and cancels the job, which ends the loop at its
 * cancellable delay.
 */
package group.flowbird.transit.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.mpp.ApplicationParkeon
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QrCodeViewModel : TicketDetailsViewModel(), CoroutineScope {

    @Inject
    lateinit var lordenoProxyForGenerateQrCode: LordenoProxy

    private lateinit var job: Job

    //region LiveData
    val brightnessLiveData = MutableLiveData<Float>()
    //endregion

    private val defaultBrightness = 1f
    /**
     * Restored by stopQrCode only when it is not null; left null, brightness stays at the value
     * getQrCode set.
     */
    var currentBrightness: Float? = null

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * With Int.MAX_VALUE rounds the loop in practice runs until the job is cancelled.
     */
    var repeat = Int.MAX_VALUE
    /**
     * Reading this before updateQrInterval has run throws IllegalStateException, so getQrCode sets
     * it before launching.
     */
    var qrInterval: Long by Delegates.notNull()

    val qrData = MutableLiveData<Bitmap>()

    private fun initBrightnessAndJob() {
        brightnessLiveData.value = defaultBrightness
        // Cancelling the previous job keeps a second getQrCode call from leaving two loops
        // running.
        if (::job.isInitialized) {
            job.cancel()
        }
        job = Job()
    }

    private suspend fun generateQrCodeLoop(dataBlockId: String?, dataBlockOperatorId: String?, size: Int) {
        repeat(repeat) {
            qrData.value = lordenoProxyForGenerateQrCode.generateQrCode(
                dataBlockId,
                dataBlockOperatorId,
                size,
                ErrorCorrectionLevel.L
            )
            delay(qrInterval)
        }
    }

    // Interval in milliseconds; falls back to the product's refresh time, or 15 seconds
    private fun updateQrInterval(interval: Long?) {
        // Example: interval null and refresh time 30 gives 30 * 1000 = 30000 ms.
        qrInterval = interval ?: product.qrCodeRefreshTimeInSeconds?.toLong()?.times(1000L)
                ?: 15 * 1000L
    }

    fun getQrCode(size: Int, interval: Long? = null) {
        // When the data block or its id is null nothing happens, and any loop already running
        // keeps going.
        product.dataBlock?.let {
            it.dataBlockId?.let { dataBlockId ->
                updateQrInterval(interval)
                initBrightnessAndJob()
                // Must follow initBrightnessAndJob, because coroutineContext reads the lateinit
                // job.
                launch { generateQrCodeLoop(dataBlockId, it.dataBlockOperatorId, size) }
            }
        }
    }

    fun stopQrCode() {
        currentBrightness?.let {
            brightnessLiveData.value = it
        }
        if (::job.isInitialized) {
            job.cancel()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
