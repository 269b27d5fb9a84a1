/*
 * Dispatches clicks from several views to one of seven actions chosen by an integer fixed at
 * construction, passing two stored arguments and the clicked view. Six cases call a static
 * handler, while case 0 acts directly on its own arguments. The arguments are cast only inside
 * onClick, so a pair whose types do not match caseIndex throws ClassCastException on the first
 * click.
 */
package weltavo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AutoCompletionModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.EPurseActivity;
import group.flowbird.mpp.adapters.ParkingSearchAdapter;
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding;
import group.flowbird.mpp.databinding.EpurseBalancePickerBinding;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.epurse.OperationTypeDialog;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

import kotlin.jvm.functions.Function0;

/** Click listener shared by several views; caseIndex selects the handler, any other value the last one. */
public final class ViewClickRouter implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final int caseIndex;

    public ViewClickRouter(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        // For example, caseIndex 6, 42 or any negative value reaches the
        // ExpiredTicketTransitViewHolder handler.
        int i = this.caseIndex;
        // Case 0 marks the AutoCompletionModel selected before it invokes the Function0 callback,
        // so the model is already selected when the callback runs.
        if (i == 0) {
            ((AutoCompletionModel) this.firstArg).setSelected(true);
            ((Function0) this.secondArg).invoke();
        } else if (i == 1) {
            JourneysFragment.e((JourneysFragment) this.firstArg, (AppCompatImageView) this.secondArg, view);
        } else if (i == 2) {
            ParkingSearchAdapter.PosGroupViewHolder.onBindClick((ParkingSearchAdapter) this.firstArg, (ParkingSearchAdapter.PosGroupViewHolder) this.secondArg, view);
        } else if (i == 3) {
            AddDirectDebitFragment.onAddDirectDebitClick((AddDirectDebitFragment) this.firstArg, (AddDirectDebitFragmentBinding) this.secondArg, view);
        } else if (i == 4) {
            EPurseAutoTopUpFragment.onBalancePickerClick((EPurseAutoTopUpFragment) this.firstArg, (EpurseBalancePickerBinding) this.secondArg, view);
        } else if (i == 5) {
            // This case takes the same OperationTypeDialog and EPurseActivity pair as case 4 of
            // ClickRouter, but calls onFirstListenerClick where that one calls
            // onSecondListenerClick.
            OperationTypeDialog.onFirstListenerClick((OperationTypeDialog) this.firstArg, (EPurseActivity) this.secondArg, view);
        } else {
            ExpiredTicketTransitListFragment.ExpiredTicketTransitViewHolder.onBindClick((ExpiredTicketTransitListFragment) this.firstArg, (ExpiredTicketTransitListFragment.ExpiredTicketTransitViewHolder) this.secondArg, view);
        }
    }
}
