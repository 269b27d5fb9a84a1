/*
 * Adapts a fragment to View.OnClickListener by forwarding each click, together with that fragment,
 * to one of six static handlers picked by an integer at construction.
 */
package clicklisteners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;

/** Click listener bound to a fragment; caseIndex selects the handler, any other value the last one. */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Held for as long as the listener lives and cast at click time to the fragment type of the
     * selected case, so its runtime class must match caseIndex or onClick throws
     * ClassCastException.
     */
    public final Fragment fragment;
    public final int caseIndex;

    public FragmentClickListener(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, caseIndex 2 calls BaseReminderFragment.onHourlyInputClick, while 5, -1 and
        // 99 all reach PurchaseCategoryFragment.onClosePurchaseClick.
        int i = this.caseIndex;
        if (i == 0) {
            AutoCompletionFragment.b((AutoCompletionFragment) this.fragment, view);
        } else if (i == 1) {
            RoadmapFragment.j((RoadmapFragment) this.fragment, view);
        } else if (i == 2) {
            BaseReminderFragment.onHourlyInputClick((BaseReminderFragment) this.fragment, view);
        } else if (i == 3) {
            BaseThankYouFragment.onInitViewClick((BaseThankYouFragment) this.fragment, view);
        } else if (i == 4) {
            AddPickVehicleListFragment.onInitViewClick((AddPickVehicleListFragment) this.fragment, view);
        } else {
            PurchaseCategoryFragment.onClosePurchaseClick((PurchaseCategoryFragment) this.fragment, view);
        }
    }
}
