/*
 * Wraps Retrofit calls in result types so repositories never see raw exceptions or raw error
 * responses. Every wrapper runs the supplied lambda, turns a successful response into a success
 * value with its code and headers, and turns a thrown exception into HttpResult.Error with null
 * code and headers. The single-result and list variants pass failed responses to
 * retryOnUnauthorized, which may refresh the MPP token through Rest and replay the same lambda
 * once. The paged variants also read page counts from response headers, and apiCall instead
 * reports progress as a Flow of DataState values.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PaginatedList
import group.flowbird.mpp.rest.PaginatedResponse
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The suppression covers the casts of response.body() to T, where a null body passes through
 * unchecked.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRepository {

    protected suspend fun <T> safeApiCallPaged(call: suspend () -> Response<T>): HttpResult<PaginatedResponse<T>> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                // Headers are parsed with toInt, so "X-Pagination-Pages-Count: 5" gives 5 and a
                // missing header gives 0, while a non-numeric value throws and ends in the catch
                // below.
                val totalPages =
                    response.headers()["X-Pagination-Pages-Count"]?.toInt()
                        ?: 0
                val currentPage =
                    response.headers()["X-Pagination-Current-Page"]?.toInt()
                        ?: 0
                HttpResult.Success(
                    PaginatedResponse(
                        totalPages,
                        currentPage,
                        response.body()
                    ),
                    response.code(),
                    response.headers()
                )
            } else {
                // Failed responses here are not retried on 401, unlike in safeApiCall.
                HttpResult.Error(ParkeonApiError(response), response.code(), response.headers())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HttpResult.Error(ParkeonApiError(e), null, null)
        }
    }


    /**
     * The flow is cold: call() runs only when it is collected, on the collector's dispatcher, and
     * each collection emits Loading followed by exactly one Success or Error.
     */
    protected suspend fun <T> apiCall(call: suspend () -> Response<T>): Flow<DataState<T>> =
        flow {
            emit(DataState.Loading)
            try {
                val response = call()

                if (response.isSuccessful) {
                    emit(DataState.Success(response.body(), response.code()))
                } else
                    emit(DataState.Error(ParkeonApiError(response)))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(DataState.Error(ParkeonApiError(e)))
            }
        }

    /**
     * Switches to Dispatchers.IO so the lambda and any token refresh run off the caller's thread.
     */
    protected suspend fun <T> safeApiCall(call: suspend () -> Response<T>): HttpResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val response = call()
                if (response.isSuccessful) {
                    HttpResult.Success(response.body() as T, response.code(), response.headers())
                } else {
                    // A non-2xx response goes through the 401 check, so the result may still be a
                    // success after a retry.
                    retryOnUnauthorized(call, response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                HttpResult.Error(ParkeonApiError(e), null, null)
            }
        }

    companion object {

        // On a 401, refreshes the MPP token and retries the call once
        suspend fun <T> retryOnUnauthorized(call: suspend () -> Response<T>, response: Response<T>) : HttpResult<T> {
            // The error is built before the status check, so the same instance is returned for
            // every failure path.
            val error = ParkeonApiError(response)
            val result = HttpResult.Error(error, response.code(), response.headers())
            // Only an error whose errorCode is 401 is retried, and a 403 or 500 returns at once.
            if (error.errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                return result
            }
            val mppToken = Rest.updateMPPToken()
            // Without a refreshed token, keep the original error
            mppToken ?: return result
            // Replays the identical lambda once with no loop, so a second 401 returns the first
            // error; an exception here reaches the caller's catch.
            val newResponse = call.invoke()
            return if (newResponse.isSuccessful) {
                HttpResult.Success(newResponse.body() as T, newResponse.code(), newResponse.headers())
            } else {result}
        }

        /**
         * Same behaviour as the instance method, callable without a repository subclass.
         */
        suspend fun <T> safeApiCall(call: suspend () -> Response<T>): HttpResult<T> =
            withContext(Dispatchers.IO) {
                try {
                    val response = call()
                    if (response.isSuccessful) {
                        HttpResult.Success(response.body() as T, response.code(), response.headers())
                    } else {
                        retryOnUnauthorized(call, response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HttpResult.Error(ParkeonApiError(e), null, null)
                }
            }


        /**
         * Unlike safeApiCallPaged, this variant retries on 401 and runs only the call itself on
         * Dispatchers.IO.
         */
        suspend fun <T> safeApiCallPagedList(call: suspend () -> Response<List<T>>): HttpResult<PaginatedList<T>> {
            try {
                // Keeping header parsing outside the IO block is harmless, since it does no I/O.
                val response = withContext(Dispatchers.IO) { call() }

                if (response.isSuccessful) {
                    val totalPages =
                        response.headers()["X-Pagination-Pages-Count"]?.toInt()
                            ?: 0
                    val currentPage =
                        response.headers()["X-Pagination-Current-Page"]?.toInt()
                            ?: 0
                    return HttpResult.Success(
                        PaginatedList(totalPages, currentPage, response.body() as List<T>),
                        response.code(),
                        response.headers()
                    )
                } else {
                    // A successful retry comes back as HttpResult.Success, so its headers, not the
                    // first response's, supply the page numbers below.
                    val newResponse = retryOnUnauthorized(call, response)
                    return if (newResponse is HttpResult.Success) {
                        val totalPages =
                            newResponse.headers?.get("X-Pagination-Pages-Count")?.toInt()
                                ?: 0
                        val currentPage =
                            newResponse.headers?.get("X-Pagination-Current-Page")?.toInt()
                                ?: 0
                        HttpResult.Success(
                            PaginatedList(totalPages, currentPage, newResponse.data as List<T>),
                            newResponse.code,
                            newResponse.headers
                        )
                    } else {
                        // The failed result from retryOnUnauthorized carries the first response's
                        // code and headers, so a first-call 500 yields defaultError with code 500.
                        val error = ParkeonApiError.defaultError
                        HttpResult.Error(error, newResponse.code, newResponse.headers)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return HttpResult.Error(ParkeonApiError(e), null, null)
            }
        }

        /**
         * Returns null rather than an error on a non-2xx response, after handing the response to
         * unSuccessCallback, and never attempts a token refresh.
         */
        suspend fun <T> safeApiCall(
            call: suspend () -> Response<T>,
            unSuccessCallback: (Response<T>) -> Unit
        ): HttpResult<T>? =
            withContext(Dispatchers.IO) {
                try {
                    val response = call()
                    if (response.isSuccessful) {
                        HttpResult.Success(response.body() as T, response.code(), response.headers())
                    } else {
                        // The callback runs on Dispatchers.IO, inside withContext.
                        unSuccessCallback(response)
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HttpResult.Error(ParkeonApiError(e), null, null)
                }
            }
    }
}
