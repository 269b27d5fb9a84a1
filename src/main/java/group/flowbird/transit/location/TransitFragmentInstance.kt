package group.flowbird.transit.location

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

/**
 * Must be created before the fragment is created, for example in onAttach or onCreate. The context
 * is null while the fragment is detached.
 */
class TransitFragmentInstance(private val fragment: Fragment) : TransitInstance,
    ActivityResultCaller by fragment {
    override fun getContext(): Context? = fragment.context
}
