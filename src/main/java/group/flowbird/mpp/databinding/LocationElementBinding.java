/*
 * Binds the location_element row layout: a LinearLayout root with two image views, a divider view
 * and three MTextView fields. bind looks up the six children one by one, in alphabetical field
 * order, and constructs the binding only when every lookup returns a view. The first missing view
 * ends the search and is named in the thrown NullPointerException. Both inflate overloads inflate
 * the layout without attaching it and then call bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class LocationElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Typed as a plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView posNumberText;

  @NonNull
  public final MTextView primaryText;

  @NonNull
  public final MTextView secondaryText;

  private LocationElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MTextView posNumberText,
      @NonNull MTextView primaryText, @NonNull MTextView secondaryText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.posNumberText = posNumberText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the row's root, not parent; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.location_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationElementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order matters only for reporting: if chevron and icon are both absent, the message
      // names chevron and the four later lookups are skipped.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dividerBaseItemBottom;
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.posNumberText;
      MTextView posNumberText = ViewBindings.findChildViewById(rootView, id);
      if (posNumberText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      MTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; every child is already confirmed non-null, matching
      // the @NonNull fields.
      return new LocationElementBinding((LinearLayout) rootView, chevron, dividerBaseItemBottom,
          icon, posNumberText, primaryText, secondaryText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
