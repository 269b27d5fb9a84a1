/*
 * Sends a dialog button click to one of two static handlers. Each handler receives the stored
 * target and text, followed by the dialog and the which index. The selector chosen at construction
 * also decides what type the target is cast to.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.activities.MessageSentActivity;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;

// Forwards each dialog click to the handler chosen by selector.
public final class MessageDialogClickDispatcher implements DialogInterface.OnClickListener{
      public final Object target;
      public final String text;
      public final int selector;

      /**
       * The parameter order is selector, text, target, but the assignments are written in a
       * different order. This does not matter, since all three are independent final fields.
       */
      public MessageDialogClickDispatcher(int selector, String text, Object target) {
            this.selector = selector;
            this.target = target;
            this.text = text;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            switch (selector) {
                  case 0: {
                        // In this case the target is an activity (MessageSentActivity), while the
                        // handler lives on MessageSentFragment.
                        MessageSentFragment.handleResendDialogConfirm((MessageSentActivity) target, text, dialog, which);
                        break;
                  }
                  // Any selector other than 0 expects a BaseThankYouFragment target. The text is
                  // passed on unchanged, including null.
                  default: {
                        BaseThankYouFragment.forwardPayPalConfirmed((BaseThankYouFragment) target, text, dialog, which);
                        break;
                  }
            }
      }
}
