/*
 * Holds the ridesharing model for one screen as LiveData. fetchRidesharing calls the use case on
 * the calling thread, maps the domain result into a model, and sets it as the LiveData value.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRidesharingModel
import javax.inject.Inject

class RidesharingViewModel @Inject constructor(private val fetchRidesharingUseCase: FetchRidesharingUseCase) : BaseViewModel() {

    private val ridesharingLiveData = MutableLiveData<RidesharingModel>()

    internal val ridesharing: MutableLiveData<RidesharingModel>
        get() = ridesharingLiveData

    /**
     * Also detaches this LiveData's observers for the owner, beyond what the base class removes.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        ridesharingLiveData.removeObservers(owner)
    }

    private fun postRidesharingModel(journeyDomain: JourneyDomain) {
        // setValue, not postValue, so this must run on the main thread; observers are notified
        // right away.
        this.ridesharingLiveData.value = journeyDomain.toRidesharingModel()
    }

    fun fetchRidesharing(journeyId: String) {
        // The use case is called directly and synchronously; whatever it throws reaches the
        // caller.
        postRidesharingModel(fetchRidesharingUseCase(FetchRidesharingUseCase.Params(journeyId)))
    }
}
