package group.flowbird.mpp.fragments

/**
 * A null screen-name resource id is passed through unchanged.
 */
class MySessionsFragment(private val trackScreenNameResId: Int? = null) : BaseMySessionsFragment() {

    override fun getTrackScreenNameResId(): Int? = trackScreenNameResId

    /**
     * Tab changes need no handling here.
     */
    override fun onTabSelected(position: Int) {
        /* no-op */
    }
}
