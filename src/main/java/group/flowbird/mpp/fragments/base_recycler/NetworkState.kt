package group.flowbird.mpp.fragments.base_recycler

/**
 * State of a paged load: the data sources post it, the paging fragments show it as the progress or
 * retry row at the end of the list and as the swipe-refresh indicator.
 */
data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmStatic
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
