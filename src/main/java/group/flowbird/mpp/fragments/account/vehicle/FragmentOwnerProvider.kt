/*
 * Callable that returns the same Fragment it was built with on every call.
 */
package group.flowbird.mpp.fragments.account.vehicle

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
