/*
 * Drives a QR unlock for one bought product in two ways: it requests a code to show for the
 * product and a station, or it takes a scanned code and asks the proxy to unlock with it. setData
 * must precede every other call, and saveStation must also precede generateCode, since both fields
 * are lateinit. Scanning stores the code and turns the scanner off. A failed unlock request
 * reports the error and turns it back on so the user can rescan. Results land in public LiveData
 * and failures in getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.request.command.codes.UnlockCodeRequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.GenerateCodeErrorType
import group.flowbird.transit.error.UnlockErrorType
import group.flowbird.transit.fragment.scanner.UnlockResult
import javax.inject.Inject

class TransitQrScannerViewModel : BaseViewModel() {

    val generateCodeLiveData = MutableLiveData<String>()
    val scannerCodeLiveData = MutableLiveData<String>()
    val unlockedLiveData = MutableLiveData<UnlockResult>()
    val scannerIsActivated = MutableLiveData<Boolean>()

    lateinit var boughtProduct: BoughtProduct
        private set

    private lateinit var station: Station

    @Inject
    lateinit var proxy: UI

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun setData(product: BoughtProduct) {
        this.boughtProduct = product
    }

    fun codeIsScanned(decodedText: String) {
        scannerCodeLiveData.value = decodedText
        scannerIsActivated.value = false
    }

    fun generateCode(userLocation: UserLocation? = null) {
        proxy.requestCode(
            UnlockCodeRequestCommand(
                boughtProduct,
                station,
                userLocation,
                {
                    // Only the first returned code is shown. An empty list becomes a
                    // GenerateCodeErrorType without a message.
                    if (it.isNotEmpty()) {
                        generateCodeLiveData.value = it[0].code
                    } else {
                        getError.value = GenerateCodeErrorType()
                    }
                },
                {
                    getError.value = GenerateCodeErrorType(message = it.message)
                }
            )
        )
    }

    fun unlock(userLocation: UserLocation? = null) {
        // Does nothing until a code has been scanned.
        scannerCodeLiveData.value?.let { code ->
            proxy.unlock(
                boughtProduct,
                code,
                userLocation,
                {
                    // A false answer yields UnlockResult.ERROR rather than an error in getError,
                    // and the scanner stays off. Only the failure callback reactivates it.
                    unlockedLiveData.value = if (it) {
                        UnlockResult.SUCCESS
                    } else {
                        UnlockResult.ERROR
                    }
                },
                {
                    getError.value = UnlockErrorType(message = it.message)
                    activateScanner()
                }
            )
        }
    }

    fun getImageProduct(): String? {
        // Null when the product has no dataBlockInfo.
        return boughtProduct.dataBlockInfo?.imageBig
    }

    fun activateScanner() {
        scannerIsActivated.value = true
    }

    fun saveStation(station: Station) {
        this.station = station
    }
}
