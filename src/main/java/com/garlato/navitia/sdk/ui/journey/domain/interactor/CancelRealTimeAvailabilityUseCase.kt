package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

/**
 * Stops the pending real-time availability requests; runs synchronously on the caller's thread.
 */
class CancelRealTimeAvailabilityUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository) {

    operator fun invoke() = realTimeRepository.cancelAvailabililty()
}
