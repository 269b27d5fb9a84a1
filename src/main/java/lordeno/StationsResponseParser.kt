/*
 * Shared stateless parser that wraps the data string of a response JSON in a StationsResponse,
 * returning null when that string is absent.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.StationsResponse

class StationsResponseParser private constructor(): (String) -> StationsResponse? {

    override fun invoke(json: String): StationsResponse? =
            json.dataAsStringFromResponse()?.let { StationsResponse(it) }

    companion object {
        val instance = StationsResponseParser()
    }

}
