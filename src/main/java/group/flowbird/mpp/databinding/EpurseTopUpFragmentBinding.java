/*
 * Gives typed access to the epurse_top_up_fragment layout, whose root is a RelativeLayout. It
 * holds eight direct view references and three nested bindings, for header, toolbar and
 * transferButton. inflate builds the tree and calls bind. bind finds each child by id in a fixed
 * order. For the three nested parts, it finds the root view of each part and passes it to that
 * part's own bind. Callers reach the views of those parts through the nested binding objects, not
 * directly.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class EpurseTopUpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MTextView epurseTopUpAmountTextView;

  @NonNull
  public final MTextView epurseTopUpLabelTextView;

  /**
   * Holds a nested binding object, not a view. Its views are reached through it, and its root is
   * the view found under R.id.header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final RecyclerView stepsGridView;

  @NonNull
  public final MTextInputLayout tilCustomAmount;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final FloatingBottomButtonBinding transferButton;

  @NonNull
  public final MTextView tvFee;

  /**
   * Private. Only bind creates instances, passing the three nested bindings it has already built.
   */
  private EpurseTopUpFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull MTextView epurseTopUpAmountTextView,
      @NonNull MTextView epurseTopUpLabelTextView, @NonNull HeaderBinding header,
      @NonNull FrameLayout paymentMethodContainer, @NonNull RecyclerView stepsGridView,
      @NonNull MTextInputLayout tilCustomAmount, @NonNull DefaultToolbarBinding toolbar,
      @NonNull FloatingBottomButtonBinding transferButton, @NonNull MTextView tvFee) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.epurseTopUpAmountTextView = epurseTopUpAmountTextView;
    this.epurseTopUpLabelTextView = epurseTopUpLabelTextView;
    this.header = header;
    this.paymentMethodContainer = paymentMethodContainer;
    this.stepsGridView = stepsGridView;
    this.tilCustomAmount = tilCustomAmount;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
    this.tvFee = tvFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.epurse_top_up_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups and nested binds run in the order listed. A failure at any step skips all later
    // steps, so later children are never checked once an earlier one is absent.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.epurse_top_up_amount_textView;
      MTextView epurseTopUpAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpAmountTextView == null) {
        break missingId;
      }

      id = R.id.epurse_top_up_label_textView;
      MTextView epurseTopUpLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpLabelTextView == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the presence of this view is checked here, so it is found as a plain View. Typed
      // access to its contents comes from the nested binding built next.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Whatever HeaderBinding.bind throws passes straight out of this method, not through the
      // missing-id path below, and the remaining lookups are skipped.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.steps_grid_view;
      RecyclerView stepsGridView = ViewBindings.findChildViewById(rootView, id);
      if (stepsGridView == null) {
        break missingId;
      }

      id = R.id.til_custom_amount;
      MTextInputLayout tilCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as header: presence is checked here, then the view becomes the root of a
      // DefaultToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transfer_button;
      View transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }
      // The transfer_button view is wrapped in a FloatingBottomButtonBinding. Any exception from
      // that bind propagates directly, like the two nested binds above.
      FloatingBottomButtonBinding binding_transferButton = FloatingBottomButtonBinding.bind(transferButton);

      id = R.id.tv_fee;
      // tv_fee is the last lookup. Reaching the constructor means all ten children were found and
      // all three nested bindings were built.
      MTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of the wrong type is reported only
      // after every child lookup has succeeded.
      return new EpurseTopUpFragmentBinding((RelativeLayout) rootView, contentView,
          epurseTopUpAmountTextView, epurseTopUpLabelTextView, binding_header, paymentMethodContainer,
          stepsGridView, tilCustomAmount, binding_toolbar, binding_transferButton, tvFee);
    }
    // getResourceName turns the failed id into its full name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
