/*
 * Binds the title_for_list layout, a LinearLayout root holding two MTextView children, and exposes
 * them alongside the root. inflate creates the tree and calls bind, which resolves title and
 * title_city by ID and throws naming the first one absent. labelsParent gets no lookup of its own:
 * it is the root cast to LinearLayout, so it and getRoot return the same object.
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

public final class TitleForListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelsParent;

  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView titleCity;

  private TitleForListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelsParent,
      @NonNull MTextView title, @NonNull MTextView titleCity) {
    this.rootView = rootView;
    this.labelsParent = labelsParent;
    this.title = title;
    this.titleCity = titleCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleForListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // labelsParent is the root itself, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout labelsParent = (LinearLayout) rootView;

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_city;
      MTextView titleCity = ViewBindings.findChildViewById(rootView, id);
      if (titleCity == null) {
        break missingId;
      }

      return new TitleForListBinding((LinearLayout) rootView, labelsParent, title, titleCity);
    }
    // Reached only through a break, when id holds title or title_city. getResourceName turns that
    // integer into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
