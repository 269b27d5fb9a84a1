/*
 * Callback that always returns the fragment instance it was built with.
 */
package group.flowbird.mpp.fragments.payment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}
}
