/*
 * Runs autocompletion searches through the fetch use case, publishes the newest results as
 * LiveData, and passes favorite-address saves to the save use case. Each fetch stamps a fresh call
 * id into lastCallId. The callback drops any result whose id no longer matches, so only the latest
 * search reaches handleFailure or the result handler. removeObservers clears the autoCompletion
 * observers along with the base ones.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.SaveFavoriteAddressUseCase
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AddressType
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toAutoCompletionModels
import javax.inject.Inject

class AutoCompletionViewModel @Inject constructor(
    private val fetchUseCase: FetchAutoCompletionUseCase,
    private val saveAddressUseCase: SaveFavoriteAddressUseCase,
) : BaseViewModel() {

    internal var selectedAddress: AutoCompletionModel? = null

    // region LiveData
    internal val autoCompletion = MutableLiveData<List<AutoCompletionModel>>()

    // endregion LiveData

    private var lastCallId = ""

    /**
     * An empty search is passed to the use case unchanged.
     */
    fun fetchAutoCompletion(search: String = "") {
        lastCallId = generateCallId()
        fetchUseCase.invoke(
            FetchAutoCompletionUseCase.Params(search), lastCallId,
        ) { result: Result<List<AddressDomain>> ->
            if (result.callId == lastCallId) {
                result.done(
                    this::handleFailure,
                    this::handleFetchAutoCompletionResult,
                )
            }
        }
    }

    private fun handleFetchAutoCompletionResult(addressDomains: List<AddressDomain>) {
        // Replaces the whole list at once. Setting value rather than posting it requires this to
        // run on the main thread.
        autoCompletion.value = addressDomains.toAutoCompletionModels()
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        autoCompletion.removeObservers(owner)
    }

    fun saveAddress(
        databaseId: Long?,
        id: String,
        name: String,
        houseNumber: Int,
        roadName: String,
        postalCode: String,
        city: String,
        addressType: AddressType,
    ) {
        saveAddressUseCase(
            SaveFavoriteAddressUseCase.Params(
                databaseId ?: -1L,
                id,
                name,
                houseNumber,
                roadName,
                postalCode,
                city,
                addressType.value,
            ),
        )
    }
}
