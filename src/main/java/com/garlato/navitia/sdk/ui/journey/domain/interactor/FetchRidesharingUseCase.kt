package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

/**
 * Reads a journey already fetched by the repository; runs synchronously on the caller's thread.
 */
class FetchRidesharingUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {

    operator fun invoke(params: Params): JourneyDomain = journeyRepository.fetchRidesharing(params.journeyId)

    data class Params(val journeyId: String)
}
