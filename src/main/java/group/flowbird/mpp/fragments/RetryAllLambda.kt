/*
 * Retries every failed load on the factory's current data source, and does nothing while none is
 * set.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsSourceFactory

class RetryAllLambda(private val factory: SessionsSourceFactory) : Function0<Unit> {
    override fun invoke() {
        factory.bookingLiveDataSource.value?.retryAllFailed()
    }
}
