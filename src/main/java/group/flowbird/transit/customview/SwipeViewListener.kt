package group.flowbird.transit.customview

/**
 * Neither callback fires again when open or close repeats the current state.
 */
interface SwipeViewListener {
    /**
     * Called when the content view is open
     */
    fun onOpen()

    /**
     * Called when the content view is close
     */
    fun onClose()
}
