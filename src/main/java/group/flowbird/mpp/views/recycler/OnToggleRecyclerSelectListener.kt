package group.flowbird.mpp.views.recycler

/**
 * Hears the item a [BaseToggleButtonRecycler] selects; null when the press unchecked it.
 */
interface OnToggleRecyclerSelectListener<T> {
    fun onSelected(value: T?)
}
