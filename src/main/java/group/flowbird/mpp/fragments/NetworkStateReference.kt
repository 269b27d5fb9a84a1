/*
 * Function object that returns the data source's networkState LiveData when invoked.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.LiveData

import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsDataSource

class NetworkStateReference : (SessionsDataSource) -> LiveData<*>? {
    override fun invoke(p1: SessionsDataSource): LiveData<*>? = p1.networkState
}
