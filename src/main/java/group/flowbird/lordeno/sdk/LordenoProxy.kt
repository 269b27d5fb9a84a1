package group.flowbird.lordeno.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.google.gson.JsonElement
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import group.flowbird.easytick.sdk.barcode.BarCodeFactory
import group.flowbird.easytick.sdk.bean.datablock.DataBlock
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock
import group.flowbird.easytick.sdk.headers.optional.OptHeaders
import group.flowbird.lordeno.sdk.bean.Result
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.sdk.headers.RequestHeaders
import group.flowbird.lordeno.sdk.util.DataBlockUtils
import group.flowbird.lordeno.sdk.util.map.DataBlockMapper
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil

import java.io.File
import java.io.IOException

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Entry point of the ticketing SDK. It sends the ticketing rules engine requests through WebApi
 * (Retrofit, built by ServiceGenerator from the configuration) and keeps the bought data blocks
 * and the auth token in StorageApi. Each request body carries the ApplicationContext read from the
 * configuration at call time, so setLanguage and setMaasActive apply to the next request.
 */
class LordenoProxy(context: Context, private val configuration: LordenoConfiguration) {

    private val storageApi = StorageApi(context, StorageManagerFactory.getStorageManager(context, configuration.storageType))

    private val webApi = WebApi(
        ServiceGenerator.createService(TicketingRulesEngineApi::class.java, configuration),
        storageApi,
        configuration.operatorId,
        configuration.networkCode,
        configuration.apiKey
    ).apply { setUserInfo(configuration.customerId, configuration.mediaId) }

    private fun applicationContext() =
        ApplicationContext(configuration.appVersion, configuration.language, configuration.isMaasActive)

    /**
     * The customer and media ids go in the user-info headers of every later request.
     */
    fun setUserInfo(customerId: String?, mediaId: String?) {
        configuration.customerId = customerId
        configuration.mediaId = mediaId
        webApi.setUserInfo(customerId, mediaId)
    }

    fun setMaasActive(isMaasActive: Boolean) {
        configuration.isMaasActive = isMaasActive
    }

    fun setLanguage(language: String) {
        configuration.language = language
    }

    // Auth

    /**
     * Signs the user in for this media; on success the profile token is stored and sent as the
     * bearer token of the following requests.
     */
    fun performAuthorization(mediaId: String, login: String, requestHeaders: RequestHeaders, optHeaders: OptHeaders?, callback: Callback<String>) =
        webApi.getAuthorizationToken(mediaId, login, requestHeaders, optHeaders, callback)

    fun login(loginJson: String, callback: Callback<String>) = webApi.login(applicationContext(), loginJson, callback)

    fun logout(logoutJson: String, callback: Callback<String>) = webApi.logout(applicationContext(), logoutJson, callback)

    /**
     * Answers from the auth token: true when it lists the third-party service of this operator.
     */
    fun isServiceLinked(operatorId: String?, thirdPartyAdapterId: String?): Boolean =
        webApi.isServiceExistInAuthorizationToken(operatorId, thirdPartyAdapterId)

    // Media

    fun checkIfMediaExists(mediaId: String, callback: Callback<Void>) = webApi.checkIfMediaExists(mediaId, callback)

    fun issueMedia(mediaIdentifier: String, callback: Callback<String>) = webApi.registerMedia(applicationContext(), mediaIdentifier, callback)

    fun getMedia(mediaId: String, callback: Callback<String>) = webApi.getMedia(mediaId, callback)

    fun getManifest(callback: Callback<String>) = webApi.getManifest(callback)

    // Basket and proposals

    /**
     * The basket is created empty for the media, under the given operator or else the configured
     * one. A given customer id becomes the customer of the user-info headers.
     */
    fun createBasket(mediaId: String, operatorId: String?, customerId: String?, callback: Callback<String>) {
        customerId?.let { webApi.setCustomerId(it) }
        webApi.createBasket(applicationContext(), mediaId, operatorId ?: configuration.operatorId, arrayOf(), callback)
    }

    fun addProductToBasket(basketAndProduct: String, callback: Callback<String>) =
        webApi.addProductToBasket(applicationContext(), basketAndProduct, callback)

    fun removeProductFromBasket(basket: String, productId: String, callback: Callback<String>) =
        webApi.removeProposalFromBasket(applicationContext(), basket, productId, callback)

    fun resetBasket(basket: String, callback: Callback<String>) = webApi.resetBasket(applicationContext(), basket, callback)

    /**
     * The optional parameters are added to the request context. The distributed data blocks are
     * stored locally.
     */
    fun distributeBasket(basket: String, optionalParams: Map<String, JsonElement>?, callback: Callback<String>) =
        webApi.distributeBasket(applicationContext(), basket, optionalParams, callback)

    fun getProposals(basket: String, callback: Callback<String>) = webApi.getProposals(applicationContext(), basket, callback)

    /**
     * Proposals filtered by type, third-party adapter and operator.
     */
    fun getProposals(basket: String, type: String?, thirdPartyAdapterId: String, operatorId: String, callback: Callback<String>) =
        webApi.getProposals(applicationContext(), type, thirdPartyAdapterId, operatorId, basket, callback)

    fun getPrice(proposal: String, callback: Callback<String>) = webApi.getPrice(applicationContext(), proposal, callback)

    fun getCategories(callback: Callback<String>) = webApi.getCategories(callback)

    fun getServices(basket: String, callback: Callback<String>) = webApi.getServices(applicationContext(), null, basket, callback)

    fun getServicesByLocation(basket: String, optionalParams: Map<String, JsonElement>?, callback: Callback<String>) =
        webApi.getServices(applicationContext(), optionalParams, basket, callback)

    // Operator and third parties

    fun getStations(callback: Callback<String>) = webApi.getStations(applicationContext(), callback)

    /**
     * Without a query the request asks for every point of interest.
     */
    fun getPoiList(poiListJson: String?, callback: Callback<String>) =
        webApi.getPoiList(applicationContext(), poiListJson ?: "{}", callback)

    fun getActionsHistory(actionsHistoryJson: String, callback: Callback<String>) =
        webApi.getActionsHistory(applicationContext(), actionsHistoryJson, callback)

    fun getPSPInformation(parkFacilityId: String, callback: Callback<String>) =
        webApi.getPSPInformation(applicationContext(), parkFacilityId, callback)

    fun finalizeThirdPartyCreditCardAdding(endpoint: String, requestBody: String, callback: Callback<String>) =
        webApi.finalizeThirdPartyCreditCardAdding(applicationContext(), endpoint, requestBody, callback)

    fun getThirdPartyProfile(profileJson: String, callback: Callback<String>) =
        webApi.getThirdPartyProfile(applicationContext(), profileJson, callback)

    fun updateThirdPartyProfile(profileJson: String, callback: Callback<String>) =
        webApi.updateThirdPartyProfile(applicationContext(), profileJson, callback)

    fun uploadCustomerFile(customerId: String, thirdPartyAdapterId: String, operatorId: String, codeAttachment: String, file: File, callback: Callback<String>) =
        webApi.uploadCustomerFile(customerId, thirdPartyAdapterId, operatorId, codeAttachment, file, callback)

    // Bought data blocks

    /**
     * Fetches the media's data blocks from the server, keeps the local store in step with them and
     * answers with the locally stored data blocks of these types, categories and operators (those
     * of another customer left out) together with the server's errors.
     */
    fun fetchDataBlocksBy(mediaId: String, customerId: String?, types: Array<String>, categories: Array<String>,
                          operatorIds: Array<String>?, transfer: Boolean, reference: String?, callback: Callback<String>) {
        val typeFilter = types.takeIf { it.isNotEmpty() }
        val categoryFilter = categories.takeIf { it.isNotEmpty() }
        webApi.fetchOnlineDataBlocksBy(applicationContext(), mediaId, arrayOf(mediaId), categories, types, transfer, reference, {
            val local = storageApi.fetchDataBlocksBy(typeFilter, categoryFilter, operatorIds).toList()
            DataBlockMapper.mapStorageDataBlocks(DataBlockUtils.filterDataBlocksByCustomerId(customerId, local).toTypedArray())
        }, callback)
    }

    fun fetchAllDataBlocks(mediaId: String, operatorId: String?, customerId: String?, callback: Callback<String>) =
        fetchDataBlocksBy(mediaId, customerId, arrayOf(), arrayOf(), operatorId?.let { arrayOf(it) }, false, null, callback)

    fun fetchDataBlocksByType(mediaId: String, customerId: String?, type: String, operatorId: String?, callback: Callback<String>) =
        fetchDataBlocksBy(mediaId, customerId, arrayOf(type), arrayOf(), operatorId?.let { arrayOf(it) }, false, null, callback)

    fun fetchAbtDataBlockBy(mediaId: String, operatorId: String, dataBlockId: String, callback: Callback<String>) =
        webApi.fetchOnlineAbtDataBlock(mediaId, operatorId, dataBlockId, callback)

    /**
     * The locally stored data block, or null when there is none.
     */
    fun fetchDataBlock(dataBlockId: String, dataBlockOperatorId: String?): DataBlock? =
        localDataBlock(dataBlockId, dataBlockOperatorId)?.let { DataBlockMapper.mapStorageDataBlock(it) }

    fun validateProduct(dataBlockId: String, dataBlockOperatorId: String?, callback: Callback<String>) =
        withLocalDataBlock(dataBlockId, dataBlockOperatorId, callback) { webApi.validateProduct(applicationContext(), it, callback) }

    fun getProposalInfo(dataBlockId: String, dataBlockOperatorId: String?, callback: Callback<String>) =
        withLocalDataBlock(dataBlockId, dataBlockOperatorId, callback) { webApi.getProposalInfo(applicationContext(), it, callback) }

    fun unlock(dataBlockId: String, dataBlockOperatorId: String?, optionalParams: Map<String, JsonElement>?, callback: Callback<String>) =
        withLocalDataBlock(dataBlockId, dataBlockOperatorId, callback) { webApi.unlock(applicationContext(), optionalParams, it, callback) }

    fun codes(dataBlockId: String, dataBlockOperatorId: String?, optionalParams: Map<String, JsonElement>?, callback: Callback<String>) =
        withLocalDataBlock(dataBlockId, dataBlockOperatorId, callback) { webApi.getCodes(applicationContext(), optionalParams, it, callback) }

    fun requestExtensionTime(dataBlockId: String, dataBlockOperatorId: String?, optionalParams: Map<String, JsonElement>?, callback: Callback<String>) =
        withLocalDataBlock(dataBlockId, dataBlockOperatorId, callback) { webApi.requestExtensionTime(applicationContext(), optionalParams, it, callback) }

    fun removeAllExpiredDataBlocks(): Result {
        storageApi.removeAllExpiredDataBlocks()
        return Result.ok()
    }

    /**
     * A data block that has not expired yet is kept and reported with the server's code for it.
     */
    fun removeExpiredDataBlock(dataBlockId: String, dataBlockOperatorId: String?): Result =
        if (storageApi.removeExpiredDataBlock(DatabaseUtil.prepareKey(dataBlockId, dataBlockOperatorId))) Result.ok()
        else Result(DATA_BLOCK_NOT_EXPIRED, "The datablock is not expired yet, hence it can't be removed")

    /**
     * Removes the oldest expired data blocks of the customer beyond maxAmountDataBlock; true when
     * no more than that many expired ones remain.
     */
    fun removeOldExpiredDataBlocks(customerId: String?, maxAmountDataBlock: Int): Boolean =
        storageApi.removeOldExpiredDataBlocks(customerId, maxAmountDataBlock) <= maxAmountDataBlock

    /**
     * The QR code of a stored data block, size pixels square, or null when the data block is not
     * stored. Its text is chosen by the data block's bar code type.
     */
    fun generateQrCode(dataBlockId: String?, dataBlockOperatorId: String?, size: Int, errorCorrectionLevel: ErrorCorrectionLevel): Bitmap? {
        val dataBlock = dataBlockId?.let { localDataBlock(it, dataBlockOperatorId) } ?: return null
        val matrix = QRCodeWriter().encode(BarCodeFactory.getBarCodeType(dataBlock).value, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel))
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    private fun localDataBlock(dataBlockId: String, dataBlockOperatorId: String?): StorageDataBlock? =
        storageApi.fetchDataBlock(DatabaseUtil.prepareKey(dataBlockId, dataBlockOperatorId))

    /**
     * Requests about a data block send its stored token; with no stored data block nothing is sent
     * and the callback fails.
     */
    private fun withLocalDataBlock(dataBlockId: String, dataBlockOperatorId: String?, callback: Callback<String>, request: (StorageDataBlock) -> Unit) {
        val dataBlock = localDataBlock(dataBlockId, dataBlockOperatorId)
        if (dataBlock != null) {
            request(dataBlock)
        } else {
            UnsentCall("DataBlock $dataBlockId is not stored").enqueue(callback)
        }
    }

    /**
     * Stands for a request that could not be built: enqueueing it fails at once with its reason.
     */
    private class UnsentCall(private val reason: String) : Call<String> {
        private var canceled = false

        override fun execute(): Response<String> = throw IOException(reason)

        override fun enqueue(callback: Callback<String>) = callback.onFailure(this, IOException(reason))

        override fun isExecuted() = true

        override fun cancel() {
            canceled = true
        }

        override fun isCanceled() = canceled

        override fun clone(): Call<String> = UnsentCall(reason)

        override fun request(): Request = throw IllegalStateException("$reason: no request was built")

        override fun timeout(): Timeout = Timeout.NONE
    }

    companion object {
        /**
         * Server code of a data block that cannot be removed because it has not expired yet.
         */
        private const val DATA_BLOCK_NOT_EXPIRED = "05001"

        /**
         * Manifest artifacts of a type this SDK does not handle are skipped.
         */
        @JvmStatic
        fun executeUnknownType(proxy: LordenoProxy, data: String) {
            Timber.w("Manifest artifact of unknown type skipped by %s: %s", proxy, data)
        }
    }
}
