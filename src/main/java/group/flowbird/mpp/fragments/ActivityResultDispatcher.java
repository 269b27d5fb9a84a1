/*
 * Passes an activity result on to one of two static handlers, together with the object stored at
 * construction. The selector set in the constructor picks the handler on every call. The target
 * and the result are cast to that handler's parameter types, so a wrong pairing throws
 * ClassCastException only when a result arrives.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.transit.location.TransitLocationManager;

import java.util.Map;

// Forwards each activity result to the handler chosen by selector.
public final class ActivityResultDispatcher implements ActivityResultCallback{
      public final Object target;
      public final int selector;

      /**
       * The arguments come in the order target, then id, which is the reverse of the dispatchers
       * that take the selector first.
       */
      public ActivityResultDispatcher(Object target, int id) {
            this.selector = id;
            this.target = target;
      }

      @Override
      public final void onActivityResult(Object result) {
            switch (selector) {
                  case 0: {
                        InputPhoneNumberFragment.handleActivityResult((InputPhoneNumberFragment) target, (ActivityResult) result);
                        break;
                  }
                  // Any selector other than 0, including negative ones, comes here. The raw Map
                  // cast does not check key or value types.
                  default: {
                        TransitLocationManager.onPermissionsResult((TransitLocationManager) target, (Map) result);
                        break;
                  }
            }
      }
}
