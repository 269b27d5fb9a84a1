/*
 * Sends a dialog button click to one of five static handlers. It passes on the stored target
 * together with the dialog and the which index, both unchanged. The selector, set once in the
 * constructor, decides the handler and the type the target is cast to. A target of the wrong type
 * throws ClassCastException when the button is pressed.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.dialog.ConfirmationPopup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards each dialog click to the handler chosen by selector.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
      public final Object target;
      public final int selector;

      public DialogClickDispatcher(Object target, int id) {
            this.selector = id;
            this.target = target;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            switch (selector) {
                  // For case 0 the target must be a Kotlin no-argument function rather than a
                  // fragment.
                  case 0: {
                        LoginFragment.confirmClick((Function0) target, dialog, which);
                        break;
                  }
                  case 1: {
                        InvoiceAnnotationFragment.onDiscardClick((InvoiceAnnotationFragment) target, dialog, which);
                        break;
                  }
                  // For case 2 the target is the hosting FragmentActivity, not a fragment.
                  case 2: {
                        DirectDebitAccountFragment.onRestartDialogClick((FragmentActivity) target, dialog, which);
                        break;
                  }
                  case 3: {
                        TransitParametersFragment.onDialogClick((TransitParametersFragment) target, dialog, which);
                        break;
                  }
                  // Selector 4, and any value not matched above, expects a one-argument Kotlin
                  // function as the target.
                  default: {
                        ConfirmationPopup.handleNegativeClick((Function1) target, dialog, which);
                        break;
                  }
            }
      }
}
