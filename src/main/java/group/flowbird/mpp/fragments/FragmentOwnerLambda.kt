/*
 * Zero-argument function that returns the fragment given at construction, the same instance on
 * every call.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment { return fragment }
}
