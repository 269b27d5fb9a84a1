/*
 * A click listener shared by three screens. Each screen stores two objects whose meaning depends
 * on the id and gets the clicked view along with them.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.initializers.pos.EVPosDetails;
import group.flowbird.mpp.initializers.pos.PosDetailsInitData;

public final class PaymentViewClickRouter implements View.OnClickListener {
   public final int classId;

   /**
    * The arrive data fragment for id 0, the save payment method fragment for id 1, and an activity
    * for higher ids.
    */
   public final Object first;

   /**
    * An activity for id 0, a view binding for id 1, and point-of-sale init data for higher ids.
    */
   public final Object second;

   public PaymentViewClickRouter(int classId, Object first, Object second) {
      this.classId = classId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      int id = this.classId;
      // Ids 2 and above, or below 0, reach the point-of-sale details handler. If the stored
      // objects do not match the chosen branch, the click fails with ClassCastException.
      if (id != 0) {
         if (id != 1) {
            EVPosDetails.onDetailsClick((AbstractActivity)this.first, (PosDetailsInitData)this.second, view);
         } else {
            SavePaymentMethodFragment.onViewClick((SavePaymentMethodFragment)this.first, (FragmentSavePaymentMethodBinding)this.second, view);
         }
      } else {
         BaseArriveDataFragment.onCancelClick((BaseArriveDataFragment)this.first, (FragmentActivity)this.second, view);
      }

   }
}
