/*
 * Gives typed access to a ticket parameter list screen rooted at a ConstraintLayout, holding a
 * confirm MButton, a LinearLayout, a RecyclerView, a step label and an included toolbar. Both
 * inflate overloads build the tree and call bind. bind finds the five children by id in order and
 * wraps the toolbar in its own binding. It throws a NullPointerException with the resource name of
 * the first view not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton btnConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView ticketStep;

  /**
   * This holds the binding of the included toolbar layout rather than the toolbar view, so its own
   * fields reach the views inside it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitTicketParamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnConfirm, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull MTextView ticketStep,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.ticketStep = ticketStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ticketStep;
      MTextView ticketStep = ViewBindings.findChildViewById(rootView, id);
      if (ticketStep == null) {
        break missingId;
      }

      // The toolbar is checked last. A missing toolbar is reported only when the four direct views
      // before it were all found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar's layout throws from this nested bind, after all the
      // views above were found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new TransitTicketParamListBinding((ConstraintLayout) rootView, btnConfirm, linearLayout,
          recyclerView, ticketStep, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
