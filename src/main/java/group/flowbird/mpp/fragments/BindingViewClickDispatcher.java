/*
 * Turns a view click into a call to one of five static handlers. Each handler gets two objects
 * captured at construction plus the clicked view. The selector is fixed once and picks both the
 * handler and the types that target and extra must have. A wrong pairing throws ClassCastException
 * on the first click, not when the listener is built. Both objects stay referenced for as long as
 * the listener does.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.LoginActivity;
import group.flowbird.mpp.databinding.NoteToTransactionFragmentBinding;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;

import kotlin.jvm.functions.Function1;

// Forwards each view click to the handler chosen by selector.
public final class BindingViewClickDispatcher implements View.OnClickListener {
      public final Object target;
      public final Object extra;
      public final int selector;

      /**
       * The arguments come in the order selector, target, extra. Callers must pass the target and
       * extra types that the chosen case casts to.
       */
      public BindingViewClickDispatcher(int selector, Object target, Object extra) {
            this.selector = selector;
            this.target = target;
            this.extra = extra;
      }

      @Override
      public final void onClick(View view) {
            switch (selector) {
                  case 0: {
                        LoginFragment.onFacebookClick((LoginFragment) target, (LoginActivity) extra, view);
                        break;
                  }
                  case 1: {
                        AddVehicleFragment.bridgeOnCountrySelect((AddVehicleFragment) target, (FlagInputLayout) extra, view);
                        break;
                  }
                  // The roles are swapped here: target is the binding and extra is the fragment,
                  // unlike cases 0, 1 and 3.
                  case 2: {
                        EditNoteToTransactionFragment.onDoneClick((NoteToTransactionFragmentBinding) target, (EditNoteToTransactionFragment) extra, view);
                        break;
                  }
                  // Here extra is a String handed to the handler. A null String passes the cast
                  // unchanged.
                  case 3: {
                        TicketDetailsFragment.openNoteCategoryList((TicketDetailsFragment) target, (String) extra, view);
                        break;
                  }
                  // This covers selector 4 and any unmatched value. The target is a Kotlin
                  // one-argument function, and extra is the Pos passed to it.
                  default: {
                        OnStreetPosDetails.onContinueClicked((Function1) target, (Pos) extra, view);
                        break;
                  }
            }
      }
}
