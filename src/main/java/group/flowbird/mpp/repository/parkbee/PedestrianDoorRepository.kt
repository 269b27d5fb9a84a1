package group.flowbird.mpp.repository.parkbee

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.flow.Flow

class PedestrianDoorRepository : BaseRepository() {


    /**
     * initialise the opening of a pedestrian door.
     * @param orderId ID of the created order
     * @param doorId ID of the door
     * @param platform optional platform
     * @see DataState
     * @return [DataState][DataState]<[Unit]>
     */
    suspend fun openPedestrianDoor(
        orderId: String,
        doorId: String,
        platform: String?,
    ): Flow<DataState<Unit>> = apiCall {
        // Positional arguments: orderId and doorId are both strings, so a swapped order still
        // compiles. Keep the order matching Rest.openDoor.
        Rest.openDoor(orderId, doorId, platform)
    }
}
