/*
 * Checks a raw response string and hands it to exactly one of two callbacks: onParse with the
 * parsed Result and the data section as text, or onFailure with a ParsingError carrying one of the
 * companion messages.
 */
package lordeno.data.parser

import lordeno.domain.error.ParsingError
import lordeno.response.json.Result
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.json.resultFromResponse

class ResultAndDataContentParser {
    fun parseResultAndDataContent(
        input: String?,
        onParse: (result: Result, dataContent: String?) -> Unit,
        onFailure: (parsingError: ParsingError) -> Unit
    ) {
        // Null, empty and whitespace-only input all fail here before any parsing is tried.
        if (input == null || input.isBlank()) {
            onFailure(ParsingError(EMPTY_RESPONSE_MESSAGE))
        } else {
            val result = input.resultFromResponse()
            // A null Result means the {result, data} shape was not found, so the data section is
            // never read.
            if (result != null) {
                onParse(result, input.dataAsStringFromResponse())
            } else {
                onFailure(ParsingError(WRONG_STRUCTURE_MESSAGE))
            }
        }
    }

    companion object {
        const val EMPTY_RESPONSE_MESSAGE = "Response is empty"
        const val WRONG_STRUCTURE_MESSAGE = "Response body doesn't have structure {result, data}"
    }
}
