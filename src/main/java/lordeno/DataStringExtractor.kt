/*
 * Shared stateless extractor that returns the data part of a response JSON as a string, or null
 * when there is none.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse

class DataStringExtractor private constructor(): (String) -> String? {

    override fun invoke(json: String): String? =
            json.dataAsStringFromResponse()?.let { it }

    companion object {
        val instance = DataStringExtractor()
    }

}
