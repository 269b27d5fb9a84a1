/*
 * A login fragment that adds nothing to BaseEmailLoginFragment.
 */
package group.flowbird.mpp.fragments

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EmailLoginFragment : BaseEmailLoginFragment()
