/*
 * Binds the transit_confirmation_info layout, a ConstraintLayout holding an MButton and a
 * RecyclerView, to typed fields. Both inflate overloads lead to bind, which looks up the two
 * children by ID and throws a NullPointerException naming the first one missing.
 * TransitDialogConfirmationBinding calls bind on a view it has found, so bind must keep accepting
 * a root supplied from outside.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class TransitConfirmationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final RecyclerView recyclerView;

  private TransitConfirmationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton okButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout parameters, and the
    // root is added afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.transit_confirmation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitConfirmationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok_button;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Checked second, so if both IDs are absent the message names ok_button.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new TransitConfirmationInfoBinding((ConstraintLayout) rootView, okButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
