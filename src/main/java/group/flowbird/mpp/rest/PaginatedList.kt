package group.flowbird.mpp.rest

/**
 * One page of a list endpoint, with the paging read from the X-Pagination-* headers.
 */
data class PaginatedList<T>(
    val totalPages: Int,
    val currentPage: Int,
    val list: List<T>
) {
    /** The number of pages, as totalPages. */
    val pages: Int get() = totalPages
}
