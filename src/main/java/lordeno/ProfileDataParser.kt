/*
 * Extracts a response's data section and wraps it in ProfileData, or yields null without data.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.ProfileData

internal object ProfileDataParser : (String) -> ProfileData? {
    override operator fun invoke(input: String) = input.dataAsStringFromResponse()?.let(::ProfileData)
}
