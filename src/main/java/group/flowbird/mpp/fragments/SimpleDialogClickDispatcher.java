/*
 * Sends a dialog button click to one of two static handlers that receive only the dialog and the
 * which index. No target object is captured.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;

// Forwards each dialog click to the handler chosen by selector.
public final class SimpleDialogClickDispatcher implements DialogInterface.OnClickListener {
      public final int selector;

      public SimpleDialogClickDispatcher(int id) {
            this.selector = id;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            // Selector 0 goes to BaseEmailLoginFragment. Any other value, including negative ones,
            // goes to AddDirectDebitFragment.
            switch (selector) {
                  case 0: {
                        BaseEmailLoginFragment.onDialogClick(dialog, which);
                        break;
                  }
                  default: {
                        AddDirectDebitFragment.onDialogClick(dialog, which);
                        break;
                  }
            }
      }
}
