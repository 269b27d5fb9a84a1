/*
 * Shared stateless parser that wraps the data string of a response JSON in a DistributeResponse.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.DistributeResponse

class DistributeResponseParser private constructor(): (String) -> DistributeResponse? {

    /**
     * Unlike the other parsers, the DistributeResponse is built even when the data string is null,
     * so this never returns null itself.
     */
    override fun invoke(json: String): DistributeResponse? =
            DistributeResponse(json.dataAsStringFromResponse())

    companion object {
        val instance = DistributeResponseParser()
    }

}
