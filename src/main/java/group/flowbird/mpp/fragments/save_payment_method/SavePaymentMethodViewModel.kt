/*
 * Holds the state for the screen that saves or updates a payment method, exposing results to the
 * UI through read-only LiveData backed by private mutable holders. Each public method starts a
 * coroutine in viewModelScope and ties its job to the progress bar through
 * manageProgressbarVisibility. Successful calls post to their own stream, and every failure goes
 * to callError. updatePaymentMethod picks one of three request paths from the method's resolved
 * type: an existing account is patched through the payment-methods repository, and the other types
 * create a new account through Rest.
 */
package group.flowbird.mpp.fragments.save_payment_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.R
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.customer.parseCustomerShortId
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.UpdateTokenRespModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import javax.inject.Inject

class SavePaymentMethodViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRep: PaymentMethodsRepository,
    private val countryRepository: CountryRepository
) : ViewModel() {

    /**
     * Receives the uid of the saved or updated account, wrapped in UpdateTokenRespModel, from any
     * of the three updatePaymentMethod paths.
     */
    private val _updatedPaymentMethod = MutableLiveData<UpdateTokenRespModel>()
    val updatedPaymentMethodResult: LiveData<UpdateTokenRespModel> = _updatedPaymentMethod

    private val _savedPaymentMethods = MutableLiveData<List<PaymentMethodModel>>()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>> = _savedPaymentMethods

    private val _privacyNotice = MutableLiveData<Country>()
    val privacyNotice: LiveData<Country> = _privacyNotice

    /**
     * Shared by all calls. A successful patch whose response has no uid also lands here, as a
     * generic error with code -1.
     */
    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    fun getPrivacyNoticePage() {
        viewModelScope.launch {
            // Posts whatever getCountry returns; there is no error branch here.
            _privacyNotice.value = countryRepository.getCountry()
        }.manageProgressbarVisibility()
    }

    fun updatePaymentMethod(
        unsavedPaymentMethod: PaymentMethodModel,
        isDefault: Boolean,
        isBusiness: Boolean,
        label: String?
    ) {
        // The caller's model is changed in place before any request, so it keeps these values even
        // if the call later fails.
        unsavedPaymentMethod.isDefault = isDefault
        unsavedPaymentMethod.label = label
        unsavedPaymentMethod.data.type = if (isBusiness) PaymentAccountType.BUSINESS.toString() else PaymentAccountType.PERSONAL.toString()

        // A type that cannot be resolved falls back to BANK_CARD. Such a method is then created
        // as-is rather than going through the else branch that sets cls.
        when (val type = PaymentMethodType.findForPaymentMethod(unsavedPaymentMethod) ?: PaymentMethodType.BANK_CARD) {
            PaymentMethodType.EPURSE, PaymentMethodType.SMOOTH_PAYMENT -> {
                // Patching needs an existing uid; without one the method returns with nothing
                // posted.
                val uid = unsavedPaymentMethod.uid ?: return
                viewModelScope.launch {
                    // Only the default flag is patched here, so the label and account type set
                    // above are not sent on this path.
                    when (val result = paymentMethodsRep.updatePaymentMethod(uid,
                        listOf(
                            PatchReqModel.initSetPaymentMethodDefault(
                                unsavedPaymentMethod.isDefault
                            )
                        )
                    )) {
                        is HttpResult.Success -> result.data?.let { data ->
                            data.uid?.also { updatedUid ->
                                _updatedPaymentMethod.value = UpdateTokenRespModel(updatedUid)
                            } ?: run { _callError.value = ParkeonApiError("", -1, R.string.error_general_message) }
                        }
                        is HttpResult.Error -> _callError.value = result.parkeonApiError
                    }
                }.manageProgressbarVisibility()
            }
            // These types are posted unchanged, without setting cls, isValid or customerId as the
            // else branch does.
            PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> {
                viewModelScope.launch {
                    // If the response has no data or no uid, neither LiveData is updated.
                    when (val result = BaseRepository.safeApiCall { Rest.createPaymentAccount(unsavedPaymentMethod) }) {
                        is HttpResult.Success -> result.data?.uid?.also { updatedUid ->
                            _updatedPaymentMethod.value = UpdateTokenRespModel(updatedUid)
                        }
                        is HttpResult.Error -> _callError.value = result.parkeonApiError
                    }
                }.manageProgressbarVisibility()
            }
            else -> {
                // For example, an other-typed method goes out with its type's clsValue, marked
                // valid, and with its customer id passed through parseCustomerShortId; a null id
                // stays null.
                unsavedPaymentMethod.cls = type.clsValue
                unsavedPaymentMethod.isValid = true
                unsavedPaymentMethod.customerId = unsavedPaymentMethod.customerId?.parseCustomerShortId()

                viewModelScope.launch {
                    when (val result = BaseRepository.safeApiCall { Rest.createPaymentAccount(unsavedPaymentMethod) }) {
                        is HttpResult.Success -> result.data?.uid?.also { updatedUid ->
                            _updatedPaymentMethod.value = UpdateTokenRespModel(updatedUid)
                        }
                        is HttpResult.Error -> _callError.value = result.parkeonApiError
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    fun loadSavedPaymentMethods() {
        // Runs only when the current customer exists and has a login; otherwise nothing is
        // requested or posted.
        if (flowbirdRepository.accountRepository.currentCustomer?.login != null) {
            viewModelScope.launch {
                when (val result = paymentMethodsRep.requestPaymentMethods()) {
                    is HttpResult.Success -> _savedPaymentMethods.value = result.data
                    is HttpResult.Error -> _callError.value = result.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }
}
