/*
 * Sessions fragment with an optional screen-name resource; tab selection is ignored.
 */
package group.flowbird.mpp.fragments

class MySessionsFragment(override val trackScreenNameResId: Int? = null) : BaseMySessionsFragment() {

    override fun onTabSelected(position: Int) {
        /* no-op */
    }
}
