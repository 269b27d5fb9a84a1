/*
 * Routes clicks from many views through a single View.OnClickListener class: an integer fixed at
 * construction picks one of six static handlers, and each click calls that handler with the two
 * stored arguments and the clicked view. The constructor only stores the values. All type checking
 * happens later, when onClick casts firstArg and secondArg to the types the chosen handler
 * expects.
 */
package clicklisteners;

import android.view.View;
import android.widget.ImageButton;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment;

import group.flowbird.mpp.activities.EPurseActivity;
import group.flowbird.mpp.adapters.EvOutletViewHolder;
import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.fragments.epurse.OperationTypeDialog;
import group.flowbird.mpp.model.offstreet.models.BookingModel;
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint;
import group.flowbird.mpp.views.BottomSheetControlsView;

import kotlin.jvm.functions.Function1;

/** Click listener shared by several screens; caseIndex selects the handler, any other value the last one. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Passed as the first argument of the selected handler, so its required type depends on
     * caseIndex: an ImageButton for case 0, or an EvOutletViewHolder for case 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int caseIndex;

    public ClickRouter(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        // The casts run only here, so a pair that does not match caseIndex is not caught at
        // construction; it throws ClassCastException on the first click.
        int i = this.caseIndex;
        if (i == 0) {
            AutoCompletionFragment.a((ImageButton) this.firstArg, (AutoCompletionFragment) this.secondArg, view);
        } else if (i == 1) {
            EvOutletViewHolder.onBindClick((EvOutletViewHolder) this.firstArg, (ChargingPoint) this.secondArg, view);
        } else if (i == 2) {
            AbstractParkingsFragment.ArriveViewHolder.onBookingCardClick((AbstractParkingsFragment) this.firstArg, (BookingModel) this.secondArg, view);
        } else if (i == 3) {
            AbstractPagingRecyclerFragment.ViewHolder.onItemClick((AbstractPagingRecyclerFragment.ViewHolder) this.firstArg, (AbstractPagingRecyclerFragment) this.secondArg, view);
        } else if (i == 4) {
            OperationTypeDialog.onSecondListenerClick((OperationTypeDialog) this.firstArg, (EPurseActivity) this.secondArg, view);
        } else {
            BottomSheetControlsView.onInitViewClick((BottomSheetControlsView) this.firstArg, (Function1) this.secondArg, view);
        }
    }
}
