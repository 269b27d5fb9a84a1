/*
 * Turns a view click into a call to one of five static handlers. Each handler gets two captured
 * objects plus the clicked view. The selector, fixed at construction, decides the handler and the
 * types that target and extra are cast to. A wrong pairing throws ClassCastException only when the
 * view is clicked.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.LoginActivity;
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails;
import group.flowbird.mpp.model.pojo.map.pos.Pos;

// Forwards each view click to the handler chosen by selector.
public final class ViewClickDispatcher implements View.OnClickListener {
      public final Object target;
      public final Object extra;
      public final int selector;

      /**
       * The argument order is selector, target, extra.
       */
      public ViewClickDispatcher(int selector, Object target, Object extra) {
            this.selector = selector;
            this.target = target;
            this.extra = extra;
      }

      @Override
      public final void onClick(View view) {
            switch (selector) {
                  case 0: {
                        LoginFragment.onRegisterClick((LoginFragment) target, (LoginActivity) extra, view);
                        break;
                  }
                  case 1: {
                        // Cases 1 and 2 both take an AbstractActivity as extra, but they cast the
                        // target to different fragments.
                        PaymentStepFragment.forwardDirectDebitClick((PaymentStepFragment) target, (AbstractActivity) extra, view);
                        break;
                  }
                  case 2: {
                        BaseConfirmationFragment.onNoteEditClick((BaseConfirmationFragment) target, (AbstractActivity) extra, view);
                        break;
                  }
                  case 3: {
                        // Here extra is a String. A null String passes the cast.
                        TicketDetailsFragment.onPhoneClicked((TicketDetailsFragment) target, (String) extra, view);
                        break;
                  }
                  // Selector 4 and any unmatched value use the activity as the target and a Pos as
                  // extra.
                  default: {
                        OnStreetPosDetails.onRouteClicked((AbstractActivity) target, (Pos) extra, view);
                        break;
                  }
            }
      }
}
