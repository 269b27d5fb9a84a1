package group.flowbird.mpp.viewModel.rateplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The rate plans the customer can subscribe to, and the legal entity they are offered by.
 */
class RatePlanViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    private val mutableRatePlans = MutableLiveData<RatePlanModel>()
    val ratePlansLiveData: LiveData<RatePlanModel> = mutableRatePlans

    private val mutableLegalEntity = MutableLiveData<LegalEntity>()
    val legalEntityLiveData: LiveData<LegalEntity> = mutableLegalEntity

    private val mutableErrorMessage = MutableLiveData<ParkeonApiError>()
    val errorMessage: LiveData<ParkeonApiError> get() = mutableErrorMessage

    /**
     * Loads the customer's legal entity and keeps it in the account repository. With no current
     * customer or no legal entity id, nothing is requested.
     */
    fun getLegalEntity() {
        val legalEntityId = flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getLegalEntity(legalEntityId) }) {
                is HttpResult.Success -> result.data?.let {
                    flowbirdRepository.accountRepository.legalEntity = it
                    mutableLegalEntity.value = it
                }
                is HttpResult.Error -> mutableErrorMessage.value = result.parkeonApiError
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Loads the rate plans in [language], priced with [discountCode] when given. The plan due to
     * start later gets its start date, and [selectedRatePlanItem] stays expanded. [onSuccess] runs
     * once the plans are given.
     */
    fun getRatePlans(
        discountCode: String?,
        selectedRatePlanItem: RatePlanItem?,
        language: String,
        onSuccess: (() -> Unit)?
    ) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getRatePlans(language, discountCode) }) {
                is HttpResult.Success -> result.data?.let { model ->
                    model.ratePlans?.forEach { item ->
                        if (item.id != null && item.id == model.futureSubscriptionRatePlanId) {
                            item.futureSubscriptionEffectiveDate = model.futureSubscriptionEffectiveDate
                        }
                        item.isEnplaned = selectedRatePlanItem != null && item.id == selectedRatePlanItem.id
                    }
                    mutableRatePlans.value = model
                    onSuccess?.invoke()
                }
                is HttpResult.Error -> mutableErrorMessage.value = result.parkeonApiError
            }
        }.manageProgressbarVisibility()
    }
}
