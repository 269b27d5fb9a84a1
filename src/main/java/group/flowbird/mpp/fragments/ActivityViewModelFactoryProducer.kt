/*
 * Supplies the host activity's default ViewModel factory, read again on each call; requireActivity
 * throws while the fragment is detached.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory

}
