/*
 * Builds paged event data sources from the current filter values and publishes each new source
 * through vehicleLiveData, so observers can follow the source that is currently loading.
 * setNewData replaces the filters and invalidates the latest published source, which makes the
 * paging library call create() again with the new values.
 */
package group.flowbird.mpp.fragments.events.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.model.pojo.events.Event
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope

class EventDataSourceFactory(
    private var parkFacilityId: String?,
    private var venueId: Int?,
    private var date: OffsetDateTime?,
    private var nameFilter: String?,
    private val scope: CoroutineScope,
) : DataSource.Factory<Int, Event>() {

    private val vehicleLiveData = MutableLiveData<EventPagedDataSource>()

    override fun create(): DataSource<Int, Event> {
        val dataSource =
            EventPagedDataSource(parkFacilityId, venueId, date, nameFilter, scope = scope)
        // postValue updates the LiveData asynchronously, so it works even if create() is called
        // off the main thread; the value seen by setNewData may briefly still be the previous
        // source.
        vehicleLiveData.postValue(dataSource)
        return dataSource
    }

    fun setNewData(
        parkFacilityId: String?,
        venueId: Int?,
        date: OffsetDateTime?,
        nameFilter: String?,
    ) {
        this.parkFacilityId = parkFacilityId
        this.venueId = venueId
        this.date = date
        this.nameFilter = nameFilter
        vehicleLiveData.value?.invalidate()
    }

    val vehicleLiveDataSource: MutableLiveData<EventPagedDataSource>
        get() = vehicleLiveData

}
