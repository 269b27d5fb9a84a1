/*
 * Extracts a response's data section and wraps it in HistoriesData, giving null when no data is
 * found.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.HistoriesData

internal object HistoriesDataParser : (String) -> HistoriesData? {
    override operator fun invoke(response: String) = response.dataAsStringFromResponse()?.let(::HistoriesData)
}
