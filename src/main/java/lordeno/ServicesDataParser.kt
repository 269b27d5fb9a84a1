/*
 * Shared stateless parser that wraps the data string of a response JSON in a ServicesData,
 * returning null when that string is absent.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.ServicesData

class ServicesDataParser private constructor(): (String) -> ServicesData? {

    override fun invoke(json: String): ServicesData? =
            json.dataAsStringFromResponse()?.let { ServicesData(it) }

    companion object {
        val instance = ServicesDataParser()
    }

}
