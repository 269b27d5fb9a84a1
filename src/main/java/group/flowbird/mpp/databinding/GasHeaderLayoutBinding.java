/*
 * Binds a small header layout whose LinearLayout root holds two text views, found by ID in bind.
 * headerLinearLayout is not looked up; it is the root itself, so it and rootView are the same
 * object. A missing text view stops binding with a NullPointerException naming its ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class GasHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken directly from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final MTextView headerMessageTextView;

  @NonNull
  public final MTextView headerText;

  private GasHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLinearLayout, @NonNull MTextView headerMessageTextView,
      @NonNull MTextView headerText) {
    this.rootView = rootView;
    this.headerLinearLayout = headerLinearLayout;
    this.headerMessageTextView = headerMessageTextView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflater never attaches the root itself.
    View root = inflater.inflate(R.layout.gas_header_layout, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either ID is checked.
      LinearLayout headerLinearLayout = (LinearLayout) rootView;

      // If this view is found but header_text is not, id holds R.id.header_text when the break
      // fires, and that ID is what the error reports.
      id = R.id.header_message_text_view;
      MTextView headerMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageTextView == null) {
        break missingId;
      }

      id = R.id.header_text;
      MTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new GasHeaderLayoutBinding((LinearLayout) rootView, headerLinearLayout,
          headerMessageTextView, headerText);
    }
    // Converts the failed ID to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
