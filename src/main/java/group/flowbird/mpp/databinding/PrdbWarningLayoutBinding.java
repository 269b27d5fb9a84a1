/*
 * Gives typed access to the prdb_warning_layout layout: a LinearLayout root with a title and a
 * message text view. Inflation goes through the three-argument inflate. It builds the tree without
 * attaching, adds it to the parent if asked, and then calls bind. bind resolves the message view
 * first and the title second, so when both are missing the error reports the message view's id.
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

public final class PrdbWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView PRDBWaringMessageTextView;

  @NonNull
  public final MTextView PRDBWaringTitleTextView;

  private PrdbWarningLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView PRDBWaringMessageTextView, @NonNull MTextView PRDBWaringTitleTextView) {
    this.rootView = rootView;
    this.PRDBWaringMessageTextView = PRDBWaringMessageTextView;
    this.PRDBWaringTitleTextView = PRDBWaringTitleTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PrdbWarningLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached, with no parent to supply
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PrdbWarningLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.prdb_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PrdbWarningLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.PRDB_waring_message_textView;
      MTextView PRDBWaringMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (PRDBWaringMessageTextView == null) {
        break missingId;
      }

      id = R.id.PRDB_waring_title_textView;
      MTextView PRDBWaringTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (PRDBWaringTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The text views are passed in
      // the constructor's order, message before title.
      return new PrdbWarningLayoutBinding((LinearLayout) rootView, PRDBWaringMessageTextView,
          PRDBWaringTitleTextView);
    }
    // For a missing title view this produces a name of the form
    // package:id/PRDB_waring_title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
