/*
 * Gives typed access to the special_offers layout, whose root is a ConstraintLayout. The inflate
 * overloads create the layout and pass it to bind. bind finds the select button and the result
 * text by id, and stores the root itself as profileInfoPart. A missing child makes bind throw a
 * NullPointerException with that child's resource name, so a returned binding always has all three
 * fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SpecialOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MTextView btnSelectSpecialFare;

  /**
   * Refers to the same view as getRoot(), not to a child of it.
   */
  @NonNull
  public final ConstraintLayout profileInfoPart;

  @NonNull
  public final MTextView resultSelectSpecialFare;

  private SpecialOffersBinding(@NonNull ConstraintLayout root,
      @NonNull MTextView btnSelectSpecialFare, @NonNull ConstraintLayout profileInfoPart,
      @NonNull MTextView resultSelectSpecialFare) {
    this.root = root;
    this.btnSelectSpecialFare = btnSelectSpecialFare;
    this.profileInfoPart = profileInfoPart;
    this.resultSelectSpecialFare = resultSelectSpecialFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so it is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_select_special_fare;
      MTextView btnSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSpecialFare == null) {
        break missingId;
      }

      // profileInfoPart is the root itself, so it needs no lookup and cannot be reported as
      // missing; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout profileInfoPart = (ConstraintLayout) rootView;

      // Checked after the button, so when both children are missing only btn_select_special_fare
      // is named.
      id = R.id.result_select_special_fare;
      MTextView resultSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (resultSelectSpecialFare == null) {
        break missingId;
      }

      return new SpecialOffersBinding((ConstraintLayout) rootView, btnSelectSpecialFare,
          profileInfoPart, resultSelectSpecialFare);
    }
    // id still holds the lookup that failed, turned here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
