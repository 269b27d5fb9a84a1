package group.flowbird.mpp.interfaces

/**
 * Callbacks of an AbstractRecyclerViewAdapter's rows; [onItemClick] hears a tap on the row of
 * [item].
 */
interface RecyclerViewAdapterInterface<T> {
    fun onItemClick(item: T)
}
