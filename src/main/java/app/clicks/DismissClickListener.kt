/*
 * Packs a kind code and two captured values into one click listener that forwards them, cast to
 * concrete types, with the clicked view to a static handler on a fragment.
 */
package app.clicks

import android.content.Context
import android.view.View
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.events.EventsSearchFragment
import kotlin.jvm.internal.Ref

class DismissClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 and 1 are matched; every other kind goes to the event search clear handler, and a
        // wrong pairing of kind and values fails with ClassCastException on click.
        when (kind) {
            0 -> DateTimeDialogFragment.b(first as DateTimeDialogFragment, second as Ref.ObjectRef<*>, v)
            1 -> ModifyPhoneNumberFragment.onStartIconClick(first as Context, second as ModifyPhoneNumberFragment, v)
            else -> EventsSearchFragment.onClearSearchClick(first as SearchFragmentBinding, second as EventsSearchFragment, v)
        }
    }
}
