/*
 * Shared stateless parser that reads the data string of a response JSON as a PoiList and returns
 * its points of interest.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.PoiList
import lordeno.response.model.PointOfInterest

class PoiListParser private constructor(): (String) -> List<PointOfInterest>? {

    /**
     * When the data string is absent, no PoiList is built and the result is null.
     */
    override fun invoke(json: String): List<PointOfInterest>? =
            json.dataAsStringFromResponse()?.let { PoiList(it).poiList }

    companion object {
        val instance = PoiListParser()
    }

}
