package group.flowbird.mpp.rest

/**
 * One page of a paged endpoint whose body is not a bare list, with the paging read from the
 * X-Pagination-* headers.
 */
data class PaginatedResponse<T>(
    val totalPages: Int,
    val currentPage: Int,
    val data: T?
)
