package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Loading and Error extend DataState<Nothing>, so with covariant T they fit any DataState<T>.
 * Success.data may be null.
 */
sealed class DataState<out T> {

    /**
     * State in case of running server-related processes
     */
    object Loading : DataState<Nothing>()

    /**
     * Success state of processed server side call
     */
    data class Success<out T>(val data: T?, val code: Int) : DataState<T>()

    /**
     * Error state. Returned in case of HTTP error.
     * @param parkeonApiError [ParkeonApiError]
     * @see group.flowbird.mpp.utils.errorManagement.ParkeonApiError
     */
    data class Error(
        val parkeonApiError: ParkeonApiError
    ) : DataState<Nothing>()
}
