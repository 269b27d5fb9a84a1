/*
 * Wraps a response as a status code, an error flag and its Data payload.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class SearchFields(
    val status: Int,
    val error: Boolean,
    val data: Data,
)
