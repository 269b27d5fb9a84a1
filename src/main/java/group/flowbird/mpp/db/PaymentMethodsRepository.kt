package group.flowbird.mpp.db

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The customer's payment accounts: read from the server and kept in the paymentMethods table
 * (and on the account repository) for the screens that only need the last known list.
 */
class PaymentMethodsRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val repository: FlowbirdRepository
) : BaseRepository() {

    private fun customerShortId(): String =
        repository.accountRepository.currentCustomer?.customerShortId.orEmpty()

    /**
     * The full list of the customer's accounts. Without refresh, the stored list is given when
     * there is one; otherwise (and with refresh) the server's list, which then replaces the stored
     * one.
     */
    suspend fun requestPaymentMethods(refresh: Boolean = false): HttpResult<MutableList<PaymentMethodModel>> {
        if (!refresh) {
            val stored = withContext(Dispatchers.IO) { db.paymentMethodsDao().getPaymentMethods() }
            if (stored.isNotEmpty()) return HttpResult.Success(stored.toMutableList(), null, null)
        }
        val result = requestPaymentMethods(null, null)
        if (result is HttpResult.Success) {
            val paymentMethods = (result.data as List<PaymentMethodModel>?).orEmpty()
            withContext(Dispatchers.IO) {
                db.paymentMethodsDao().deleteAll().blockingAwait()
                db.paymentMethodsDao().addAll(paymentMethods.filter { it.uid != null })
            }
            repository.accountRepository.paymentMethods = ArrayList(paymentMethods)
        }
        return result
    }

    /**
     * The customer's accounts paying the given recipient, of the given types only (all when
     * null), as the server has them now.
     */
    suspend fun requestPaymentMethods(
        recipient: String?,
        types: Array<PaymentMethodType>?
    ): HttpResult<MutableList<PaymentMethodModel>> =
        when (val result = safeApiCall {
            Rest.getPaymentMethodsSuspend(
                customerShortId(),
                recipient,
                types?.joinToString(",") { it.clsValue }
            )
        }) {
            is HttpResult.Success -> HttpResult.Success((result.data as List<PaymentMethodModel>?).orEmpty().toMutableList(), result.code, result.headers)
            is HttpResult.Error -> result
        }

    suspend fun requestPaymentMethod(
        uid: String,
        params: Map<String, String> = emptyMap()
    ): HttpResult<PaymentMethodModel> =
        withBody(safeApiCall { Rest.getPaymentMethod(uid, params.toMutableMap()) })

    /**
     * Patches the account and keeps the stored copy in step with the server's answer.
     */
    suspend fun updatePaymentMethod(uid: String, patch: List<PatchReqModel>): HttpResult<PaymentMethodModel> {
        val result = withBody(safeApiCall { Rest.updatePayment(uid, patch) })
        val updated = (result as? HttpResult.Success)?.data as PaymentMethodModel?
        if (updated?.uid != null) {
            withContext(Dispatchers.IO) { db.paymentMethodsDao().add(updated) }
        }
        return result
    }

    suspend fun updateDeliveryMethod(uid: String, deliveryMethod: String): HttpResult<PaymentMethodModel> =
        updatePaymentMethod(uid, PatchReqModel.initDeliveryMethodUpdate(deliveryMethod))

    /** A success without a body is no account: it is reported as the default error. */
    private fun <T : Any> withBody(result: HttpResult<T>): HttpResult<T> = when (result) {
        is HttpResult.Success -> (result.data as T?)?.let { HttpResult.Success(it, result.code, result.headers) }
            ?: HttpResult.Error(ParkeonApiError.defaultError, result.code, result.headers)
        is HttpResult.Error -> result
    }
}
