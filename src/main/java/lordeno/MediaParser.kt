/*
 * Shared stateless parser that wraps the data string of a response JSON in a Media, returning null
 * when that string is absent.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.Media

class MediaParser private constructor() : (String) -> Media? {

    override fun invoke(json: String): Media? =
            json.dataAsStringFromResponse()?.let { Media(it) }

    companion object {
        val instance = MediaParser()
    }

}
