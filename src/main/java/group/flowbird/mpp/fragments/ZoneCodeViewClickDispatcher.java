/*
 * Turns a view click into a call to one of two static handlers. The selector decides whether
 * target and extra are a map fragment with a promotion, or a view binding with its fragment. A
 * mismatch throws ClassCastException on click.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.databinding.ChangeZoneCodeFragmentBinding;
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;
import group.flowbird.mpp.model.pojo.map.PromotionPos;

// Forwards each view click to the handler chosen by selector.
public final class ZoneCodeViewClickDispatcher implements View.OnClickListener {
      public final Object target;
      public final Object extra;
      public final int selector;

      /**
       * The argument order is selector, target, extra. The objects stay referenced as long as the
       * listener does.
       */
      public ZoneCodeViewClickDispatcher(int selector, Object target, Object extra) {
            this.selector = selector;
            this.target = target;
            this.extra = extra;
      }

      @Override
      public final void onClick(View view) {
            switch (selector) {
                  case 0: {
                        BaseParkingMapFragment.handlePromotionClick((BaseParkingMapFragment) target, (PromotionPos) extra, view);
                        break;
                  }
                  // Any selector other than 0 expects the binding as the target and the fragment
                  // as extra, the reverse of the fragment-first order in case 0.
                  default: {
                        ChangeZoneCodeFragment.onSubmitButtonClick((ChangeZoneCodeFragmentBinding) target, (ChangeZoneCodeFragment) extra, view);
                        break;
                  }
            }
      }
}
