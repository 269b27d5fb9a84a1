package group.flowbird.mpp.views.util

import android.view.View

/**
 * A view found by id, or null when the root holds no such view; kept by ViewHelper's cache so
 * that a missing view is looked up only once.
 */
class ViewWrapper(val view: View?)
